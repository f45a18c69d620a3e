/*
 * Looks up the views of activity_main and hands them to ActivityMainBinding, with no data bound to
 * them. The constructor maps 24 slots: slot 0 is the root ConstraintLayout and slots 1 to 23 are
 * the ids listed in sViewsWithIds. It passes those 23 to the base constructor. Nothing is
 * observed, so the dirty state is a single bit that invalidateAll sets and executeBindings clears
 * without touching any view.
 */
package com.evmezo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so every view is found by id alone.
        sIncludes = null;
        // Each id gets a fixed slot, and the constructor casts by the same numbers. For example,
        // main_date_text at slot 1 becomes mainDateText, and main_daily_button at slot 23 becomes
        // mainDailyButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evmezo.app.R.id.main_date_text, 1);
        sViewsWithIds.put(com.evmezo.app.R.id.main_previous_button, 2);
        sViewsWithIds.put(com.evmezo.app.R.id.main_next_button, 3);
        sViewsWithIds.put(com.evmezo.app.R.id.main_swipe_layout, 4);
        sViewsWithIds.put(com.evmezo.app.R.id.main_left_guideline, 5);
        sViewsWithIds.put(com.evmezo.app.R.id.main_right_guideline, 6);
        sViewsWithIds.put(com.evmezo.app.R.id.main_chakra_woman, 7);
        sViewsWithIds.put(com.evmezo.app.R.id.main_archetype_top, 8);
        sViewsWithIds.put(com.evmezo.app.R.id.main_archetype_bottom, 9);
        sViewsWithIds.put(com.evmezo.app.R.id.main_moon_phase_text, 10);
        sViewsWithIds.put(com.evmezo.app.R.id.glow_moon_phase_image, 11);
        sViewsWithIds.put(com.evmezo.app.R.id.main_moon_phase_image, 12);
        sViewsWithIds.put(com.evmezo.app.R.id.main_above_head_text_layout, 13);
        sViewsWithIds.put(com.evmezo.app.R.id.main_affirmation_text, 14);
        sViewsWithIds.put(com.evmezo.app.R.id.main_ovulation_pearl, 15);
        sViewsWithIds.put(com.evmezo.app.R.id.main_flow_date_layout, 16);
        sViewsWithIds.put(com.evmezo.app.R.id.main_flow_date_text, 17);
        sViewsWithIds.put(com.evmezo.app.R.id.main_flow_date_date, 18);
        sViewsWithIds.put(com.evmezo.app.R.id.main_cycle_day_layout, 19);
        sViewsWithIds.put(com.evmezo.app.R.id.main_cycle_day_text, 20);
        sViewsWithIds.put(com.evmezo.app.R.id.main_cycle_day_number, 21);
        sViewsWithIds.put(com.evmezo.app.R.id.main_monthly_button, 22);
        sViewsWithIds.put(com.evmezo.app.R.id.main_daily_button, 23);
    }
    // views
    @Nullable
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is root slot 0 plus the 23 id slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange returns false
        // for any id. Arguments follow the base constructor's parameter order, not slot order:
        // slot 11 comes first because glowMoonPhaseImage is the first parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // The root is held in this class with its tag cleared; it is not one of the base class
        // fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links this binding to root, and invalidateAll leaves one pending pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and is mapped to no variable; setting it just keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroes the flag under the lock, and that is the whole pass, since no view updates
        // follow.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

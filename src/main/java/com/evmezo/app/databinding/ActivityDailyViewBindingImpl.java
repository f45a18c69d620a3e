/*
 * Concrete binding for activity_daily_view. A static table maps eight view ids to slots 1 to 8 of
 * the bindings array, with slot 0 holding the root, and the private constructor casts each slot
 * into its matching field. The binding keeps no variables or observed fields, so its dirty-flag
 * cycle only records that a pass is pending and clears that flag when bindings execute.
 */
package com.evmezo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evmezo.app.R;

public class ActivityDailyViewBindingImpl extends ActivityDailyViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings places each view at the slot given here, and the constructor reads the same
        // slots; for example, daily_next_button is slot 6, so bindings[6] becomes dailyNextButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.daily_activity_back_button, 1);
        sViewsWithIds.put(R.id.daily_activity_back_text, 2);
        sViewsWithIds.put(R.id.daily_subsctiption_help_button, 3);
        sViewsWithIds.put(R.id.daily_date_text, 4);
        sViewsWithIds.put(R.id.daily_previous_button, 5);
        sViewsWithIds.put(R.id.daily_next_button, 6);
        sViewsWithIds.put(R.id.daily_items_recycler, 7);
        sViewsWithIds.put(R.id.daily_save_button, 8);
    }

    public ActivityDailyViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 is the root plus eight ids, and there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDailyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is observed.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (AppCompatButton) bindings[8]
            , (Button) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the tag on the root view; setRootTag then stores this binding on the root so it
        // can later be found from the view.
        this.dailyViewRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variable is stored, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock makes hasPendingBindings return false
        // afterwards; no view is changed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * This initializer runs after the super constructor and before the constructor body, which
     * then resets the value to 1 through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

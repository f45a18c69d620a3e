/*
 * Concrete binding for the monthly view. A static table maps each view id to a slot in a 17-entry
 * array, mapBindings fills that array by walking the inflated tree, and the constructor hands the
 * slots to the superclass in its parameter order. The binding only delegates work: its dirty flags
 * record that the whole binding or one of the two included metrics fields needs a rebind.
 * executeBindings clears those flags and then runs each included binding's pending work.
 */
package com.evmezo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMonthlyViewBindingImpl extends ActivityMonthlyViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 and 2 the two included fields (children of the root, in layout
        // order), and 3 to 16 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // Both includes use metrics_field_layout and sit under slot 0. Slot 1 becomes
        // actualStartField and slot 2 becomes actualEndField, as the casts in the private
        // constructor show.
        sIncludes.setIncludes(0, 
            new String[] {"metrics_field_layout", "metrics_field_layout"},
            new int[] {1, 2},
            new int[] {com.evmezo.app.R.layout.metrics_field_layout, com.evmezo.app.R.layout.metrics_field_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evmezo.app.R.id.monthly_activity_back_button, 3);
        sViewsWithIds.put(com.evmezo.app.R.id.monthly_subsctiption_help_button, 4);
        sViewsWithIds.put(com.evmezo.app.R.id.monthly_previous_button, 5);
        sViewsWithIds.put(com.evmezo.app.R.id.monthly_date_text, 6);
        sViewsWithIds.put(com.evmezo.app.R.id.monthly_next_button, 7);
        sViewsWithIds.put(com.evmezo.app.R.id.calendar_grid, 8);
        sViewsWithIds.put(com.evmezo.app.R.id.monthly_expected_text, 9);
        sViewsWithIds.put(com.evmezo.app.R.id.monthly_actual_text, 10);
        sViewsWithIds.put(com.evmezo.app.R.id.monthly_ovulation_text, 11);
        sViewsWithIds.put(com.evmezo.app.R.id.current_selected_date_text, 12);
        sViewsWithIds.put(com.evmezo.app.R.id.journal_preview_text, 13);
        sViewsWithIds.put(com.evmezo.app.R.id.mood_preview_text, 14);
        sViewsWithIds.put(com.evmezo.app.R.id.stress_preview_text, 15);
        sViewsWithIds.put(com.evmezo.app.R.id.monthly_detail_button, 16);
    }
    // views

    public ActivityMonthlyViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover every index used here: 0 for the root, 1 and 2 for the includes, and 3 to
        // 16 for the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMonthlyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one observed field per included binding, matching
        // localFieldId 0 and 1 in onFieldChange. Slot order differs from parameter order; for
        // example, actualEndField comes from slot 2 and actualStartField from slot 1.
        super(bindingComponent, root, 2
            , (com.evmezo.app.databinding.MetricsFieldLayoutBinding) bindings[2]
            , (com.evmezo.app.databinding.MetricsFieldLayoutBinding) bindings[1]
            , (android.widget.GridView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the layout tag that mapBindings used to find the root. setRootTag then stores
        // this binding on the root view so a later bind on that view finds it.
        this.monthlyViewRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, which marks the whole binding dirty. The included bindings are
                // invalidated separately on the next lines.
                mDirtyFlags = 0x4L;
        }
        actualStartField.invalidateAll();
        actualEndField.invalidateAll();
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then asks each included binding, so pending
        // work anywhere in the tree reports true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actualStartField.hasPendingBindings()) {
            return true;
        }
        if (actualEndField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any variable id, since the layout has no variables to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down to both included bindings so they share this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        actualStartField.setLifecycleOwner(lifecycleOwner);
        actualEndField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is actualEndField and 1 is actualStartField, the order the flag mapping
        // lists them in; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeActualEndField((com.evmezo.app.databinding.MetricsFieldLayoutBinding) object, fieldId);
            case 1 :
                return onChangeActualStartField((com.evmezo.app.databinding.MetricsFieldLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActualEndField(com.evmezo.app.databinding.MetricsFieldLayoutBinding ActualEndField, int fieldId) {
        // Only a change to the whole child (BR._all) marks it dirty. Any other field id returns
        // false and sets no flag; for example, an _all notice from actualEndField sets 0x1.
        if (fieldId == com.evmezo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActualStartField(com.evmezo.app.databinding.MetricsFieldLayoutBinding ActualStartField, int fieldId) {
        if (fieldId == com.evmezo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change arriving during the pass
        // sets fresh flags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included bindings' own pending work, start field first, then end field.
        executeBindingsOn(actualStartField);
        executeBindingsOn(actualEndField);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actualEndField
        flag 1 (0x2L): actualStartField
        flag 2 (0x4L): null
    flag mapping end*/
}

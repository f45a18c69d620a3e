/*
 * Binds a view tree made of a ConstraintLayout root and a LinearLayout container to
 * ActivityKeyMetricsBinding. The container holds six included metrics_field_layout child bindings,
 * next to id-only logo, prompt and save button views. Construction goes through mapBindings into
 * an 11-slot array, which the private constructor distributes to the base class. A single
 * synchronized mDirtyFlags long tracks child changes: onFieldChange sets per-child bits,
 * invalidateAll resets to one neutral bit, and executeBindings clears the flags before forwarding
 * to every child.
 */
package com.evmezo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityKeyMetricsBindingImpl extends ActivityKeyMetricsBinding {

    /**
     * Lists the six metrics_field_layout includes found inside slot 1, assigning their bindings to
     * slots 2 to 7 in array order.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the three views that carry only an id fixed slots 8 to 10, so mapBindings can find
     * them without tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 slots: root at 0, container at 1, six includes at 2 to 7, three id views at 8 to 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"metrics_field_layout", "metrics_field_layout", "metrics_field_layout", "metrics_field_layout", "metrics_field_layout", "metrics_field_layout"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {com.evmezo.app.R.layout.metrics_field_layout, com.evmezo.app.R.layout.metrics_field_layout, com.evmezo.app.R.layout.metrics_field_layout,
                com.evmezo.app.R.layout.metrics_field_layout, com.evmezo.app.R.layout.metrics_field_layout, com.evmezo.app.R.layout.metrics_field_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evmezo.app.R.id.metrics_page_logo, 8);
        sViewsWithIds.put(com.evmezo.app.R.id.metrics_prompt_text, 9);
        sViewsWithIds.put(com.evmezo.app.R.id.metrics_save_button, 10);
    }
    // views
    @Nullable
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityKeyMetricsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings carries every view and child binding in a single pass over
        // root; the private constructor then consumes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityKeyMetricsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 6 gives one observable slot per child binding, the slots onFieldChange
        // handles as cases 0 to 5. The casts rely on the slot numbering above; a view of another
        // type at an index throws ClassCastException.
        super(bindingComponent, root, 6
            , (com.evmezo.app.databinding.MetricsFieldLayoutBinding) bindings[6]
            , (com.evmezo.app.databinding.MetricsFieldLayoutBinding) bindings[5]
            , (com.evmezo.app.databinding.MetricsFieldLayoutBinding) bindings[2]
            , (com.evmezo.app.databinding.MetricsFieldLayoutBinding) bindings[7]
            , (com.evmezo.app.databinding.MetricsFieldLayoutBinding) bindings[4]
            , (com.evmezo.app.databinding.MetricsFieldLayoutBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            );
        // The root ConstraintLayout from slot 0 is kept only in this class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the root and container are cleared after mapping has used them.
        this.mboundView0.setTag(null);
        this.metricsFieldsContainer.setTag(null);
        // Links this binding to root for later lookup, then invalidates so that a first binding
        // pass is pending.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole value, dropping any child bits, and leaves only 0x40, a bit
                // tied to no child. That is still nonzero, so hasPendingBindings reports true
                // until executeBindings clears it.
                mDirtyFlags = 0x40L;
        }
        // The children are invalidated individually so each has work when executeBindingsOn
        // reaches it.
        metricsFieldOne.invalidateAll();
        metricsFieldTwo.invalidateAll();
        metricsFieldThree.invalidateAll();
        metricsFieldFour.invalidateAll();
        metricsFieldFive.invalidateAll();
        metricsFieldSix.invalidateAll();
        // Schedules a later executeBindings rather than binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True as soon as this binding or any child has pending work; children are asked only
        // after the own flags are found to be zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (metricsFieldOne.hasPendingBindings()) {
            return true;
        }
        if (metricsFieldTwo.hasPendingBindings()) {
            return true;
        }
        if (metricsFieldThree.hasPendingBindings()) {
            return true;
        }
        if (metricsFieldFour.hasPendingBindings()) {
            return true;
        }
        if (metricsFieldFive.hasPendingBindings()) {
            return true;
        }
        if (metricsFieldSix.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        metricsFieldOne.setLifecycleOwner(lifecycleOwner);
        metricsFieldTwo.setLifecycleOwner(lifecycleOwner);
        metricsFieldThree.setLifecycleOwner(lifecycleOwner);
        metricsFieldFour.setLifecycleOwner(lifecycleOwner);
        metricsFieldFive.setLifecycleOwner(lifecycleOwner);
        metricsFieldSix.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches on the registration slot, whose order differs from the field names: slot 1 is
     * metricsFieldOne but slot 4 is metricsFieldTwo. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMetricsFieldFour((com.evmezo.app.databinding.MetricsFieldLayoutBinding) object, fieldId);
            case 1 :
                return onChangeMetricsFieldOne((com.evmezo.app.databinding.MetricsFieldLayoutBinding) object, fieldId);
            case 2 :
                return onChangeMetricsFieldThree((com.evmezo.app.databinding.MetricsFieldLayoutBinding) object, fieldId);
            case 3 :
                return onChangeMetricsFieldSix((com.evmezo.app.databinding.MetricsFieldLayoutBinding) object, fieldId);
            case 4 :
                return onChangeMetricsFieldTwo((com.evmezo.app.databinding.MetricsFieldLayoutBinding) object, fieldId);
            case 5 :
                return onChangeMetricsFieldFive((com.evmezo.app.databinding.MetricsFieldLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMetricsFieldFour(com.evmezo.app.databinding.MetricsFieldLayoutBinding MetricsFieldFour, int fieldId) {
        // Reacts only to BR._all and ignores other field ids; the remaining handlers differ only
        // in the bit they set.
        if (fieldId == com.evmezo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMetricsFieldOne(com.evmezo.app.databinding.MetricsFieldLayoutBinding MetricsFieldOne, int fieldId) {
        if (fieldId == com.evmezo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMetricsFieldThree(com.evmezo.app.databinding.MetricsFieldLayoutBinding MetricsFieldThree, int fieldId) {
        if (fieldId == com.evmezo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMetricsFieldSix(com.evmezo.app.databinding.MetricsFieldLayoutBinding MetricsFieldSix, int fieldId) {
        if (fieldId == com.evmezo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMetricsFieldTwo(com.evmezo.app.databinding.MetricsFieldLayoutBinding MetricsFieldTwo, int fieldId) {
        if (fieldId == com.evmezo.app.BR._all) {
            synchronized(this) {
                    // For example, with mDirtyFlags at 0x2, an _all change on slot 4 makes it
                    // 0x12.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMetricsFieldFive(com.evmezo.app.databinding.MetricsFieldLayoutBinding MetricsFieldFive, int fieldId) {
        if (fieldId == com.evmezo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and zeroed under the lock before any child work starts, so
        // changes arriving mid-pass set new bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each child's pending bindings run synchronously here, in the order One to Six.
        executeBindingsOn(metricsFieldOne);
        executeBindingsOn(metricsFieldTwo);
        executeBindingsOn(metricsFieldThree);
        executeBindingsOn(metricsFieldFour);
        executeBindingsOn(metricsFieldFive);
        executeBindingsOn(metricsFieldSix);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): metricsFieldFour
        flag 1 (0x2L): metricsFieldOne
        flag 2 (0x4L): metricsFieldThree
        flag 3 (0x8L): metricsFieldSix
        flag 4 (0x10L): metricsFieldTwo
        flag 5 (0x20L): metricsFieldFive
        flag 6 (0x40L): null
    flag mapping end*/
}

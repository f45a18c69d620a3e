/*
 * Connects a view tree to the fields of ActivityKeyMetricsBinding. The tree is a ConstraintLayout
 * root with a LinearLayout container holding six included metrics_field_layout bindings, plus a
 * logo image, a prompt text and a save button. The public constructor runs mapBindings to fill an
 * 11-slot array, and the private constructor hands those slots to the base class. One mDirtyFlags
 * long, guarded by synchronizing on this, records which children changed: onFieldChange sets bits,
 * invalidateAll resets them, and executeBindings clears them and then drives each child's own
 * bindings.
 */
package com.evmezo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityKeyMetricsBindingH650dpImpl extends ActivityKeyMetricsBinding {

    /**
     * Declares the includes nested inside slot 1, the fields container: six copies of
     * metrics_field_layout, whose bindings mapBindings places in slots 2 through 7 in the order of
     * the arrays below.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to slots 8, 9 and 10, so mapBindings can locate the logo, prompt text
     * and save button by id alone.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 11 is the total slot count: slot 0 root, 1 container, 2 to 7 included bindings, 8 to
        // 10 id-only views.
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

    public ActivityKeyMetricsBindingH650dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array indexed as laid out by sIncludes and
        // sViewsWithIds; the private constructor then splits it into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityKeyMetricsBindingH650dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable slots, one per included child, matching cases 0
        // to 5 in onFieldChange. Each cast assumes mapBindings put a view of exactly that type at
        // that index, so moving a view in the layout without updating these indices fails with a
        // ClassCastException.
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
        // Slot 0 is the root ConstraintLayout, held in this class's own field rather than passed
        // to the base class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and the container once mapping has read them.
        this.mboundView0.setTag(null);
        this.metricsFieldsContainer.setTag(null);
        // Stores this binding on root so it can be found from the view later, then marks
        // everything dirty so the first executeBindings pass does work.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites rather than ORs, so pending child bits are dropped.
                // Only bit 6 (0x40), which belongs to no child, stays set, and that alone keeps
                // hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x40L;
        }
        // Every child is invalidated as well, so executeBindingsOn finds pending work in each of
        // them.
        metricsFieldOne.invalidateAll();
        metricsFieldTwo.invalidateAll();
        metricsFieldThree.invalidateAll();
        metricsFieldFour.invalidateAll();
        metricsFieldFive.invalidateAll();
        metricsFieldSix.invalidateAll();
        // requestRebind schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are checked under the lock, then the children in turn. The first child
        // with pending work returns true, so false means this binding and all six children are
        // idle.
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
     * localFieldId is the slot a child was registered under, and the slots are not in name order:
     * slot 0 is metricsFieldFour and slot 3 is metricsFieldSix, as in the flag mapping at the end.
     * Ids outside 0 to 5 return false.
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
        // Only a whole-object change (BR._all) marks the child dirty; any other fieldId returns
        // false and sets nothing. The five handlers below follow the same pattern, each with its
        // own bit.
        if (fieldId == com.evmezo.app.BR._all) {
            synchronized(this) {
                    // For example, an _all change on slot 0 while mDirtyFlags is 0 leaves it at
                    // 0x1, which turns hasPendingBindings true.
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
        // Reading and zeroing the flags in one locked step means a change reported while the
        // children are being bound sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings immediately, in the order One to
        // Six, regardless of bit order.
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

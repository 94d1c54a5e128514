/*
 * Binds the activity_sloth layout: the constructor finds the root FrameLayout and five child views
 * once and stores them as final fields. Pending rebinds are tracked in the mDirtyFlags bitmask,
 * which is only read or written while holding the instance lock. Callers get an instance through
 * inflate or bind, and bind checks the view's layout tag before it constructs anything. Local
 * field 0 sets bit 0x1 when the binding it observes reports a change to all properties, and
 * executeBindings reads the flags and clears them.
 */
package com.pelroza.core.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelroza.core.BR;
import com.pelroza.core.R;
import com.selberix.sloth.app.ActionBarBean;

/**
 * activity_sloth 布局的 DataBinding 类
 *
 */
public class ActivitySlothBinding extends  ViewDataBinding {

    public final RelativeLayout container;
    public final ImageView imgErr;
    public final ImageView imgProgress;
    public final LinearLayout llErrorRefresh;
    public final LinearLayout llProgressBar;
    public final FrameLayout rlRootRoot;
    // runtime
    private long mDirtyFlags = -1;
    // includedLayouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the array that mapBindings fills; index 0 is kept for
        // the root, which is found by its tag, so the five ids use 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.ll_error_refresh, 2);
        sViewsWithIds.put(R.id.img_err, 3);
        sViewsWithIds.put(R.id.ll_progress_bar, 4);
        sViewsWithIds.put(R.id.img_progress, 5);

    }

    public ActivitySlothBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable local fields, which matches the single case in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // The 6 is the array size: the root plus the five mapped views. These indices must match
        // sViewsWithIds, or the casts below fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[1];
        this.imgErr = (ImageView) bindings[3];
        this.imgProgress = (ImageView) bindings[5];
        this.llErrorRefresh = (LinearLayout) bindings[2];
        this.llProgressBar = (LinearLayout) bindings[4];
        this.rlRootRoot = (FrameLayout) bindings[0];
        // Clears the root's tag once the root has been found; setRootTag then attaches this
        // binding to the root view.
        this.rlRootRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any bits set earlier, including the initial -1, are
            // replaced by 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A fresh binding reports true here, because invalidateAll has set 0x4, and keeps
            // doing so until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for the binding and data variable ids and false for any other id, so
        // callers can tell whether this layout accepts a variable.
        switch (variableId) {
            case BR.binding:
                return true;
            case BR.data:
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBinding(@Nullable ViewDataBinding binding) {
    }

    @Nullable
    public ViewDataBinding getBinding() {
        return null;
    }

    public void setData(@Nullable ActionBarBean data) {
    }

    @Nullable
    public ActionBarBean getData() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBinding((ViewDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinding(ViewDataBinding Binding, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (_all) sets bit 0x1 and returns true; a change to a
            // single property returns false and leaves the flags unchanged.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and zeroes them under the lock, so a change flagged after this point is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivitySlothBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySlothBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySlothBinding>inflate(inflater, R.layout.activity_sloth, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySlothBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySlothBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_sloth, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySlothBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySlothBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry the tag that marks this layout's root; any other view, including one
        // with no tag, throws before a binding is built.
        if (!"layout/activity_sloth_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySlothBinding(bindingComponent, view);
    }

}

/*
 * Binds a layout made of one container and ten setting item views to a
 * NotAllCertRegistrationActivity handler. Setting the handler, or invalidating everything, sets
 * bits in mDirtyFlags and asks the data binding library for a rebind. executeBindings later takes
 * and clears those bits under the object's lock and pushes values into the views. Bit 0x1 marks a
 * changed handler and bit 0x2 a full refresh. Either bit rewires every item to one shared click
 * listener that forwards to the handler, and hides items 3 and 4 when the handler's isAllCert is
 * true; only a full refresh writes the integer tags on the items.
 */
package com.android.xnn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.xnn.R;

public class ActivityNotAllRegistrationBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.selberix.sloth.widget.SettingItemView mboundView1;
    private final com.selberix.sloth.widget.SettingItemView mboundView10;
    private final com.selberix.sloth.widget.SettingItemView mboundView2;
    private final com.selberix.sloth.widget.SettingItemView mboundView3;
    private final com.selberix.sloth.widget.SettingItemView mboundView4;
    private final com.selberix.sloth.widget.SettingItemView mboundView5;
    private final com.selberix.sloth.widget.SettingItemView mboundView6;
    private final com.selberix.sloth.widget.SettingItemView mboundView7;
    private final com.selberix.sloth.widget.SettingItemView mboundView8;
    private final com.selberix.sloth.widget.SettingItemView mboundView9;
    // variables
    private com.android.xnn.activity.NotAllCertRegistrationActivity mHandler;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;

    /**
     * Maps the 11 views of the inflated layout by index: 0 is the root LinearLayout and 1 to 10
     * are the items. It clears the marker tags that mapBindings relied on, which frees the tag
     * slot for the integer tags written in executeBindings. The 0 passed to super means no
     * observable fields are tracked. The closing invalidateAll makes the first pass bind
     * everything.
     */
    public ActivityNotAllRegistrationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.selberix.sloth.widget.SettingItemView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.selberix.sloth.widget.SettingItemView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (com.selberix.sloth.widget.SettingItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.selberix.sloth.widget.SettingItemView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.selberix.sloth.widget.SettingItemView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.selberix.sloth.widget.SettingItemView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.selberix.sloth.widget.SettingItemView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.selberix.sloth.widget.SettingItemView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.selberix.sloth.widget.SettingItemView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.selberix.sloth.widget.SettingItemView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 11: handler
            if (11 == variableId) {
                setHandler((com.android.xnn.activity.NotAllCertRegistrationActivity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Stores the handler, which may be null, sets bit 0x1, notifies observers of property 11 and
     * schedules a rebind. The views change only when executeBindings runs, not here.
     */
    public void setHandler(com.android.xnn.activity.NotAllCertRegistrationActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public com.android.xnn.activity.NotAllCertRegistrationActivity getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during this pass then
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold when the handler is null: no listener and isAllCert false. In that
        // case items 3 and 4 become VISIBLE and every item's click listener is cleared.
        int handlerIsAllCertViewGONEViewVISIBLE = 0;
        com.android.xnn.activity.NotAllCertRegistrationActivity handler = mHandler;
        boolean handlerIsAllCert = false;
        android.view.View.OnClickListener androidViewViewOnCli = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (handler != null) {
                    // read handler.isAllCert
                    handlerIsAllCert = handler.isAllCert;
                    // read handler.onSetItemClicked
                    if (mAndroidViewViewOnCl == null) {
                        mAndroidViewViewOnCl = new OnClickListenerImpl();
                    }
                    androidViewViewOnCli = mAndroidViewViewOnCl.setValue(handler);
                }
        if((dirtyFlags & 0x3L) != 0) {
            if(handlerIsAllCert) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


                // read (handler.isAllCert) ? View.GONE : View.VISIBLE
                handlerIsAllCertViewGONEViewVISIBLE = ((handlerIsAllCert) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        // Example: a handler with isAllCert true gives View.GONE, so items 3 and 4 drop out of the
        // layout, while false gives View.VISIBLE. All ten items share the same listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(androidViewViewOnCli);
            this.mboundView10.setOnClickListener(androidViewViewOnCli);
            this.mboundView2.setOnClickListener(androidViewViewOnCli);
            this.mboundView3.setOnClickListener(androidViewViewOnCli);
            this.mboundView3.setVisibility(handlerIsAllCertViewGONEViewVISIBLE);
            this.mboundView4.setOnClickListener(androidViewViewOnCli);
            this.mboundView4.setVisibility(handlerIsAllCertViewGONEViewVISIBLE);
            this.mboundView5.setOnClickListener(androidViewViewOnCli);
            this.mboundView6.setOnClickListener(androidViewViewOnCli);
            this.mboundView7.setOnClickListener(androidViewViewOnCli);
            this.mboundView8.setOnClickListener(androidViewViewOnCli);
            this.mboundView9.setOnClickListener(androidViewViewOnCli);
        }
        // Tags are written only on a full refresh, because they never depend on the handler. Each
        // item gets a fixed Integer tag, and the clicked view passed to onSetItemClicked carries
        // it. Item 2 is 0, 3 is 1, 4 is 2, items 5 to 9 are 4 to 8, item 10 is 9 and item 1 is 10;
        // no item gets 3.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setTag(10);
            this.mboundView10.setTag(9);
            this.mboundView2.setTag(0);
            this.mboundView3.setTag(1);
            this.mboundView4.setTag(2);
            this.mboundView5.setTag(4);
            this.mboundView6.setTag(5);
            this.mboundView7.setTag(6);
            this.mboundView8.setTag(7);
            this.mboundView9.setTag(8);
        }
    }

    /**
     * Overloads without a DataBindingComponent fall back to the default one from DataBindingUtil.
     */
    public static ActivityNotAllRegistrationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNotAllRegistrationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityNotAllRegistrationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_not_all_registration, root, attachToRoot, bindingComponent);
    }
    public static ActivityNotAllRegistrationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNotAllRegistrationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag check below applies.
        return bind(inflater.inflate(R.layout.activity_not_all_registration, null, false), bindingComponent);
    }
    public static ActivityNotAllRegistrationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNotAllRegistrationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root marker and throws a
        // RuntimeException naming the tag it found. A null tag fails the equals test as well.
        if (!"layout/activity_not_all_registration_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNotAllRegistrationBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.android.xnn.activity.NotAllCertRegistrationActivity value;
        /**
         * Returns null instead of itself when the handler is null, so the views get no listener at
         * all.
         */
        public OnClickListenerImpl setValue(com.android.xnn.activity.NotAllCertRegistrationActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click, along with the clicked view, to the handler most recently given
            // to setValue.
            this.value.onSetItemClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -0x1L;
}

/*
 * Binds a profile screen layout to a PersonInfoActivity handler and an observable Profile user.
 * Each source owns bits in mDirtyFlags: 0x1 is the user object, 0x2 the handler, 0x4 to 0x40
 * single user properties and 0x80 a full refresh. The user is registered as observed field 0. Its
 * property change notices therefore arrive in onFieldChange, which sets only the matching bit and
 * requests a rebind. executeBindings then tests a mask for each view and reads and writes only
 * what the set bits cover: it wires seven click listeners from the handler and fills the avatar
 * and four text items from the user.
 */
package com.android.xnn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.xnn.R;

public class ActivityPersonDataBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * The only public view, at index 3 of the mapped array. Its image comes from the user's
     * avatarUrl.
     */
    public final com.facebook.drawee.view.SimpleDraweeView Avatar;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final com.selberix.sloth.widget.SettingItemView mboundView4;
    private final com.selberix.sloth.widget.SettingItemView mboundView5;
    private final com.selberix.sloth.widget.SettingItemView mboundView6;
    private final com.selberix.sloth.widget.SettingItemView mboundView7;
    private final com.selberix.sloth.widget.SettingItemView mboundView8;
    private final com.selberix.sloth.widget.SettingItemView mboundView9;
    // variables
    private com.android.xnn.activity.PersonInfoActivity mHandler;
    /**
     * Observed through registration slot 0 and replaced only through setUser.
     */
    private com.android.xnn.account.Profile mUser;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * Each handler method gets one lazily created listener instance, which is reused across
     * rebinds and retargeted by setValue.
     */
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    private OnClickListenerImpl2 mAndroidViewViewOnCl2;
    private OnClickListenerImpl3 mAndroidViewViewOnCl3;
    private OnClickListenerImpl4 mAndroidViewViewOnCl4;
    private OnClickListenerImpl5 mAndroidViewViewOnCl5;
    private OnClickListenerImpl6 mAndroidViewViewOnCl6;

    public ActivityPersonDataBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 passed to super reserves one observable field, the user. The 10 mapped views are
        // index 0 (the root FrameLayout), 1 and 2 (LinearLayouts), 3 (the avatar) and 4 to 9
        // (setting items). Their marker tags are cleared after mapping, and invalidateAll
        // schedules the first full pass.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.Avatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.Avatar.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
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
                // Sets the flags to 0x80 alone. Every mask tested in executeBindings includes
                // 0x80, so the next pass binds every view.
                mDirtyFlags = 0x80L;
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
            // 25: user
            if (25 == variableId) {
                setUser((com.android.xnn.account.Profile) variable);
            }
            // 11: handler
            else if (11 == variableId) {
                setHandler((com.android.xnn.activity.PersonInfoActivity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which selects only the listener wiring; the text items and the avatar are not
     * reread.
     */
    public void setHandler(com.android.xnn.activity.PersonInfoActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public com.android.xnn.activity.PersonInfoActivity getHandler() {
        return mHandler;
    }
    /**
     * updateRegistration moves the observation from any previous Profile to this one before the
     * field is replaced, and drops it when the new user is null. Bit 0x1 is in every user mask, so
     * all five user-derived values are reread on the next pass.
     */
    public void setUser(com.android.xnn.account.Profile User) {
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public com.android.xnn.account.Profile getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the user, is observed. Any other id returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.android.xnn.account.Profile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.android.xnn.account.Profile User, int fieldId) {
        // Each handled property id ORs in its own bit, so a later pass touches just that view.
        // Returning true tells the library to schedule a rebind; property ids not listed return
        // false and change nothing.
        switch (fieldId) {
            case 0: {
                // all properties
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 2: {
                // avatarUrl
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 8: {
                // birthday
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 13: {
                // locateName
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 14: {
                // nickName
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 18: {
                // sexMame
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a notice that arrives mid-pass sets
        // fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userLocateName = null;
        android.view.View.OnClickListener androidViewViewOnCli = null;
        java.lang.String userAvatarUrl = null;
        android.view.View.OnClickListener androidViewViewOnCli1 = null;
        java.lang.String userNickName = null;
        android.view.View.OnClickListener androidViewViewOnCli2 = null;
        android.view.View.OnClickListener androidViewViewOnCli3 = null;
        // The handler and user are read into locals once, so the whole pass works with one
        // consistent pair even if a setter runs meanwhile.
        com.android.xnn.activity.PersonInfoActivity handler = mHandler;
        android.view.View.OnClickListener androidViewViewOnCli4 = null;
        com.android.xnn.account.Profile user = mUser;
        android.view.View.OnClickListener androidViewViewOnCli5 = null;
        java.lang.String userBirthday = null;
        java.lang.String userSexMame = null;
        android.view.View.OnClickListener androidViewViewOnCli6 = null;

        // Listeners are refreshed only when the handler changed or on a full refresh. With a null
        // handler all seven locals stay null, which clears the clicks on every wired view.
        if ((dirtyFlags & 0x82L) != 0) {



                if (handler != null) {
                    // read handler.onItemSexClick
                    if (mAndroidViewViewOnCl == null) {
                        mAndroidViewViewOnCl = new OnClickListenerImpl();
                    }
                    androidViewViewOnCli = mAndroidViewViewOnCl.setValue(handler);
                    // read handler.onItemLocationClick
                    if (mAndroidViewViewOnCl1 == null) {
                        mAndroidViewViewOnCl1 = new OnClickListenerImpl1();
                    }
                    androidViewViewOnCli1 = mAndroidViewViewOnCl1.setValue(handler);
                    // read handler.onItemAccountSafeClick
                    if (mAndroidViewViewOnCl2 == null) {
                        mAndroidViewViewOnCl2 = new OnClickListenerImpl2();
                    }
                    androidViewViewOnCli2 = mAndroidViewViewOnCl2.setValue(handler);
                    // read handler.onItemNickNameClick
                    if (mAndroidViewViewOnCl3 == null) {
                        mAndroidViewViewOnCl3 = new OnClickListenerImpl3();
                    }
                    androidViewViewOnCli3 = mAndroidViewViewOnCl3.setValue(handler);
                    // read handler.onItemAvatarImageClick
                    if (mAndroidViewViewOnCl4 == null) {
                        mAndroidViewViewOnCl4 = new OnClickListenerImpl4();
                    }
                    androidViewViewOnCli4 = mAndroidViewViewOnCl4.setValue(handler);
                    // read handler.onItemBirthdayClick
                    if (mAndroidViewViewOnCl5 == null) {
                        mAndroidViewViewOnCl5 = new OnClickListenerImpl5();
                    }
                    androidViewViewOnCli5 = mAndroidViewViewOnCl5.setValue(handler);
                    // read handler.onItemAddressManageClick
                    if (mAndroidViewViewOnCl6 == null) {
                        mAndroidViewViewOnCl6 = new OnClickListenerImpl6();
                    }
                    androidViewViewOnCli6 = mAndroidViewViewOnCl6.setValue(handler);
                }
        }
        // 0xfd covers every bit except the handler's, so this block runs for any change tied to
        // the user. Each inner mask is 0x80 plus 0x1 plus one property bit. Example: a nickName
        // notice (field 14) sets 0x8, which matches 0x89 but not 0xc1, 0x85, 0xa1 or 0x91. Only
        // getNickName is called, and below only item 4's text is set.
        if ((dirtyFlags & 0xfdL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                // A null user leaves every value null, and the views below receive null.
                if (user != null) {
                    // read user.locateName
                    userLocateName = user.getLocateName();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                if (user != null) {
                    // read user.avatarUrl
                    userAvatarUrl = user.getAvatarUrl();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                if (user != null) {
                    // read user.nickName
                    userNickName = user.getNickName();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                if (user != null) {
                    // read user.birthday
                    userBirthday = user.getBirthday();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                if (user != null) {
                    // read user.sexMame
                    userSexMame = user.getSexMame();
                }
            }
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // Passes the URL string, or null when there is no user, to the data binding library's
            // ImageView adapter for the avatar.
            ImageViewBindingAdapter.setImageUri(this.Avatar, userAvatarUrl);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // The local names do not follow view order. View 2 takes the avatar image click, 4
            // nickname, 5 sex, 6 birthday, 7 location, 8 address management and 9 account safety;
            // view 1 gets no binding.
            this.mboundView2.setOnClickListener(androidViewViewOnCli4);
            this.mboundView4.setOnClickListener(androidViewViewOnCli3);
            this.mboundView5.setOnClickListener(androidViewViewOnCli);
            this.mboundView6.setOnClickListener(androidViewViewOnCli5);
            this.mboundView7.setOnClickListener(androidViewViewOnCli1);
            this.mboundView8.setOnClickListener(androidViewViewOnCli6);
            this.mboundView9.setOnClickListener(androidViewViewOnCli2);
        }
        // Each text item is written only when its own property or the user changed, or on a full
        // refresh. The other items keep their current text.
        if ((dirtyFlags & 0x89L) != 0) {

            this.mboundView4.setContentText(userNickName);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.mboundView5.setContentText(userSexMame);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.mboundView6.setContentText(userBirthday);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView7.setContentText(userLocateName);
        }
    }

    public static ActivityPersonDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a DataBindingComponent fall back to the default one from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPersonDataBinding) DataBindingUtil.inflate(inflater, R.layout.activity_person_data, root, attachToRoot, bindingComponent);
    }
    public static ActivityPersonDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonDataBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag check applies.
        return bind(inflater.inflate(R.layout.activity_person_data, null, false), bindingComponent);
    }
    public static ActivityPersonDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonDataBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found unless the view carries this layout's
        // root marker; a null tag fails as well.
        if (!"layout/activity_person_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonDataBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.android.xnn.activity.PersonInfoActivity value;
        /**
         * Returns null instead of itself for a null handler, so the bound view ends up with no
         * listener.
         */
        public OnClickListenerImpl setValue(com.android.xnn.activity.PersonInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onItemSexClick on the handler most recently set; view 5 uses
            // this listener.
            this.value.onItemSexClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.android.xnn.activity.PersonInfoActivity value;
        /**
         * Same retargeting rule as the other listeners; it serves view 7 and forwards to
         * onItemLocationClick.
         */
        public OnClickListenerImpl1 setValue(com.android.xnn.activity.PersonInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemLocationClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.android.xnn.activity.PersonInfoActivity value;
        /**
         * Serves view 9; a null handler yields null here, so the view stays without a listener.
         */
        public OnClickListenerImpl2 setValue(com.android.xnn.activity.PersonInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemAccountSafeClick(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.android.xnn.activity.PersonInfoActivity value;
        /**
         * Serves view 4, the nickname item, and forwards to onItemNickNameClick.
         */
        public OnClickListenerImpl3 setValue(com.android.xnn.activity.PersonInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemNickNameClick(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.android.xnn.activity.PersonInfoActivity value;
        /**
         * Serves view 2, the LinearLayout, rather than the avatar view itself.
         */
        public OnClickListenerImpl4 setValue(com.android.xnn.activity.PersonInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemAvatarImageClick(arg0); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.android.xnn.activity.PersonInfoActivity value;
        /**
         * Serves view 6, the birthday item, and forwards to onItemBirthdayClick.
         */
        public OnClickListenerImpl5 setValue(com.android.xnn.activity.PersonInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemBirthdayClick(arg0); 
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.android.xnn.activity.PersonInfoActivity value;
        /**
         * Serves view 8 and forwards to onItemAddressManageClick; like the others, it is reused
         * and only retargeted on each handler change.
         */
        public OnClickListenerImpl6 setValue(com.android.xnn.activity.PersonInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemAddressManageClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -0x1L;
}

/*
 * Connects the account-safety layout to a ThirdStatus object. The phone number and four
 * third-party account labels take their text from it, and each label's color shows whether that
 * account is bound. setThirdStatus registers the object for change events and marks everything
 * dirty, and onFieldChange turns each property change into one dirty bit. executeBindings then
 * reads only the properties whose bits are set and updates only the matching views. Dirty bits
 * live in mDirtyFlags, are guarded by the object's lock, and are taken and cleared at the start of
 * each pass.
 */
package com.android.xnn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.xnn.R;
import com.android.xnn.account.ThirdStatus;
import com.selberix.sloth.widget.switchview.SwitchButton;

public class ActivityAccountSafeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound values, mapped to slots 6 to 11 of the bindings array;
     * slots 0 to 5 are the root and the five text views filled from ThirdStatus.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_qq, 6);
        sViewsWithIds.put(R.id.layout_weixin, 7);
        sViewsWithIds.put(R.id.layout_taobao, 8);
        sViewsWithIds.put(R.id.layout_weibo, 9);
        sViewsWithIds.put(R.id.tv_mod_pattern, 10);
        sViewsWithIds.put(R.id.sb_pattern_pass, 11);
    }

    public final LinearLayout layoutQq;
    public final LinearLayout layoutTaobao;
    public final LinearLayout layoutWeibo;
    public final LinearLayout layoutWeixin;
    private final LinearLayout layoutRoot;
    private final TextView tvPhone;
    private final TextView tvQq;
    private final TextView tvWeixin;
    private final TextView tvTaobao;
    private final TextView tvWeibo;
    public final SwitchButton sbPatternPass;
    public final TextView tvModPattern;
    private ThirdStatus mThirdStatus;
    /**
     * Dirty bits: 0x1 is the ThirdStatus object itself, 0x2 the phone, 0x4 and 0x8 QQ text and
     * bound state, 0x10 and 0x20 Weixin, 0x40 and 0x80 Taobao, 0x100 and 0x200 Weibo, and 0x400 a
     * full refresh. It starts as all ones, and the constructor's invalidateAll replaces that with
     * 0x400.
     */
    private long mDirtyFlags = -1L;

    public ActivityAccountSafeBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed objects; ThirdStatus uses local slot 0.
        super(bindingComponent, root, 1);
        // Collects 12 views from the root: slots 0 to 5 by their binding tags, and slots 6 to 11
        // by the ids listed above.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        layoutQq = (LinearLayout) bindings[6];
        layoutTaobao = (LinearLayout) bindings[8];
        layoutWeibo = (LinearLayout) bindings[9];
        layoutWeixin = (LinearLayout) bindings[7];
        layoutRoot = (LinearLayout) bindings[0];
        // The tags used to find bound views are cleared once the views are found.
        layoutRoot.setTag(null);
        tvPhone = (TextView) bindings[1];
        tvPhone.setTag(null);
        tvQq = (TextView) bindings[2];
        tvQq.setTag(null);
        tvWeixin = (TextView) bindings[3];
        tvWeixin.setTag(null);
        tvTaobao = (TextView) bindings[4];
        tvTaobao.setTag(null);
        tvWeibo = (TextView) bindings[5];
        tvWeibo.setTag(null);
        sbPatternPass = (SwitchButton) bindings[11];
        tvModPattern = (TextView) bindings[10];
        setRootTag(root);
        // Schedules a first full pass even before a ThirdStatus is set; with none set, the texts
        // get null and every label gets the actionbar_red color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is part of every view's mask, so the next pass rewrites all views.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the 0x400 full-refresh bit.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 24 is handled; any other id returns false, so the caller can tell the variable
        // is not part of this layout.
        boolean variableSet = true;
        switch (variableId) {
            case 24: // thirdStatus
                setThirdStatus((ThirdStatus) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setThirdStatus(ThirdStatus ThirdStatus) {
        // Moves change listening from any earlier object to this one in slot 0, so its later
        // property changes reach onFieldChange.
        updateRegistration(0, ThirdStatus);
        this.mThirdStatus = ThirdStatus;
        synchronized (this) {
            // 0x1 is part of every view mask, so setting a new object, or null, rebinds all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public ThirdStatus getThirdStatus() {
        return mThirdStatus;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; changes from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeThirdStatus((ThirdStatus) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThirdStatus(ThirdStatus ThirdStatus, int fieldId) {
        // Each property id sets only its own bit. For example, a bindQQ change (id 3) sets 0x8;
        // the next pass then matches only mask 0x409 and recolors the QQ label, leaving its text
        // alone. Unknown ids return false and cause no rebind.
        if (fieldId == 0) {
            // all properties
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            // phone
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 19) {
            // showQQ
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 3) {
            // bindQQ
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 22) {
            // showWeixin
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 6) {
            // bindWeixin
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 20) {
            // showTaobao
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 4) {
            // bindTaobao
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 21) {
            // showWeibo
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 5) {
            // bindWeibo
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String thirdStatusPhone = null;
        boolean thirdStatusBindWeixin = false;
        int thirdStatusBindWeixinTvWeixinAndroidColorActionbarRedTvWeixinAndroidColorProfileTitleColor = 0;
        boolean thirdStatusBindQQ = false;
        java.lang.String thirdStatusShowQQ = null;
        int thirdStatusBindWeiboTvWeiboAndroidColorProfileTitleColorTvWeiboAndroidColorActionbarRed = 0;
        boolean thirdStatusBindWeibo = false;
        boolean thirdStatusBindTaobao = false;
        java.lang.String thirdStatusShowTaobao = null;
        int thirdStatusBindQQTvQqAndroidColorActionbarRedTvQqAndroidColorProfileTitleColor = 0;
        java.lang.String thirdStatusShowWeixin = null;
        int thirdStatusBindTaobaoTvTaobaoAndroidColorProfileTitleColorTvTaobaoAndroidColorActionbarRed = 0;
        com.android.xnn.account.ThirdStatus thirdStatus = mThirdStatus;
        java.lang.String thirdStatusShowWeibo = null;

        // 0x7ff covers bits 0x1 through 0x400. Each block below tests a mask built as 0x400 | 0x1
        // | its property bit, so a full refresh, a new object, or that one property recomputes the
        // value.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // A bound Weixin account gives its label profile_title_color; an unbound one gives
            // actionbar_red.
            if (((dirtyFlags & 0x421L) != 0)) {
                    // With no ThirdStatus the boolean stays false, so the label gets
                    // actionbar_red.
                    if (thirdStatus != null) {
                        // read ThirdStatus.bindWeixin
                        thirdStatusBindWeixin = thirdStatus.isBindWeixin();
                    }
                if((dirtyFlags & 0x421L) != 0) {
                    if(thirdStatusBindWeixin) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read ThirdStatus.bindWeixin ? @color/profile_title_color : @color/actionbar_red
                    thirdStatusBindWeixinTvWeixinAndroidColorActionbarRedTvWeixinAndroidColorProfileTitleColor = ((thirdStatusBindWeixin) ? (DynamicUtil.getColorFromResource(getRoot(), R.color.profile_title_color)) : (DynamicUtil.getColorFromResource(getRoot(), R.color.actionbar_red)));
            }
            if (((dirtyFlags & 0x403L) != 0)) {

                    if (thirdStatus != null) {
                        // read ThirdStatus.phone
                        thirdStatusPhone = thirdStatus.getPhone();
                    }
            }
            if (((dirtyFlags & 0x411L) != 0)) {

                    if (thirdStatus != null) {
                        // read ThirdStatus.showWeixin
                        thirdStatusShowWeixin = thirdStatus.getShowWeixin();
                    }
            }


            // Same bound and unbound color rule for the Weibo label, under mask 0x601.
            if (((dirtyFlags & 0x601L) != 0)) {
                    if (thirdStatus != null) {
                        // read ThirdStatus.bindWeibo
                        thirdStatusBindWeibo = thirdStatus.isBindWeibo();
                    }
                if((dirtyFlags & 0x601L) != 0) {
                    if(thirdStatusBindWeibo) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read ThirdStatus.bindWeibo ? @color/profile_title_color : @color/actionbar_red
                    thirdStatusBindWeiboTvWeiboAndroidColorProfileTitleColorTvWeiboAndroidColorActionbarRed = ((thirdStatusBindWeibo) ? (DynamicUtil.getColorFromResource(getRoot(), R.color.profile_title_color)) : (DynamicUtil.getColorFromResource(getRoot(), R.color.actionbar_red)));
            }
            if (((dirtyFlags & 0x405L) != 0)) {

                    if (thirdStatus != null) {
                        // read ThirdStatus.showQQ
                        thirdStatusShowQQ = thirdStatus.getShowQQ();
                    }
            }


            if (((dirtyFlags & 0x501L) != 0)) {

                    if (thirdStatus != null) {
                        // read ThirdStatus.showWeibo
                        thirdStatusShowWeibo = thirdStatus.getShowWeibo();
                    }
            }
            // Same color rule for the Taobao label, under mask 0x481.
            if (((dirtyFlags & 0x481L) != 0)) {
                    if (thirdStatus != null) {
                        // read ThirdStatus.bindTaobao
                        thirdStatusBindTaobao = thirdStatus.isBindTaobao();
                    }
                if((dirtyFlags & 0x481L) != 0) {
                    if(thirdStatusBindTaobao) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read ThirdStatus.bindTaobao ? @color/profile_title_color : @color/actionbar_red
                    thirdStatusBindTaobaoTvTaobaoAndroidColorProfileTitleColorTvTaobaoAndroidColorActionbarRed = ((thirdStatusBindTaobao) ? (DynamicUtil.getColorFromResource(getRoot(), R.color.profile_title_color)) : (DynamicUtil.getColorFromResource(getRoot(), R.color.actionbar_red)));
            }
            if (((dirtyFlags & 0x441L) != 0)) {

                    if (thirdStatus != null) {
                        // read ThirdStatus.showTaobao
                        thirdStatusShowTaobao = thirdStatus.getShowTaobao();
                    }
            }
            // Same color rule for the QQ label, under mask 0x409.
            if (((dirtyFlags & 0x409L) != 0)) {
                    if (thirdStatus != null) {
                        // read ThirdStatus.bindQQ
                        thirdStatusBindQQ = thirdStatus.isBindQQ();
                    }
                if((dirtyFlags & 0x409L) != 0) {
                    if(thirdStatusBindQQ) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read ThirdStatus.bindQQ ? @color/profile_title_color : @color/actionbar_red
                    thirdStatusBindQQTvQqAndroidColorActionbarRedTvQqAndroidColorProfileTitleColor = ((thirdStatusBindQQ) ? (DynamicUtil.getColorFromResource(getRoot(), R.color.profile_title_color)) : (DynamicUtil.getColorFromResource(getRoot(), R.color.actionbar_red)));
            }
        }
        // Each view is written only under the same mask that computed its value, so views whose
        // bits are clear keep their current text and color instead of taking the defaults declared
        // above.
        if ((dirtyFlags & 0x403L) != 0) {

            TextViewBindingAdapter.setText(this.tvPhone, thirdStatusPhone);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            TextViewBindingAdapter.setText(this.tvQq, thirdStatusShowQQ);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            this.tvQq.setTextColor(thirdStatusBindQQTvQqAndroidColorActionbarRedTvQqAndroidColorProfileTitleColor);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            TextViewBindingAdapter.setText(this.tvWeixin, thirdStatusShowWeixin);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            this.tvWeixin.setTextColor(thirdStatusBindWeixinTvWeixinAndroidColorActionbarRedTvWeixinAndroidColorProfileTitleColor);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            TextViewBindingAdapter.setText(this.tvTaobao, thirdStatusShowTaobao);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.tvTaobao.setTextColor(thirdStatusBindTaobaoTvTaobaoAndroidColorProfileTitleColorTvTaobaoAndroidColorActionbarRed);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            TextViewBindingAdapter.setText(this.tvWeibo, thirdStatusShowWeibo);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.tvWeibo.setTextColor(thirdStatusBindWeiboTvWeiboAndroidColorProfileTitleColorTvWeiboAndroidColorActionbarRed);
        }
    }
    public static ActivityAccountSafeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAccountSafeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates under the given parent and attaches to it only when attachToRoot is true.
        return DataBindingUtil.<ActivityAccountSafeBinding>inflate(inflater, R.layout.activity_account_safe, root, attachToRoot, bindingComponent);
    }
    public static ActivityAccountSafeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAccountSafeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result, so layout parameters that depend on a
        // parent are not applied to the root.
        return bind(inflater.inflate(R.layout.activity_account_safe, null, false), bindingComponent);
    }
    public static ActivityAccountSafeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAccountSafeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's binding tag, so this binding is built
        // only over the account-safety layout.
        if (!"layout/activity_account_safe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountSafeBinding(bindingComponent, view);
    }
}

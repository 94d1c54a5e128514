/*
 * Keeps an editable clone of the signed-in account's profile for the person-info screen and tells
 * the caller whether edits differ from the stored one. The constructor clones the profile returned
 * by AccountManager and binds that clone to the layout as its user variable, so edits change the
 * clone and not the object AccountManager returns. Each setter writes one field on the clone, then
 * compares it with the account profile using Profile.equals. mProfile is the state that all of
 * these methods share.
 */
package com.android.xnn.viewmodel;

import com.android.xnn.account.AccountManager;
import com.android.xnn.account.Profile;
import com.android.xnn.activity.PersonInfoActivity;
import com.android.xnn.databinding.ActivityPersonDataBinding;

public class PersonInfoViewModel {
    public static final String TAG = PersonInfoViewModel.class.getSimpleName();
    private PersonInfoActivity mActivity;
    private Profile mProfile;// 个人信息
    private ActivityPersonDataBinding mDataBinding;

    public PersonInfoViewModel(PersonInfoActivity activity, ActivityPersonDataBinding viewDataBinding) {
        mActivity = activity;
        mDataBinding = viewDataBinding;
        // Needs a profile to exist: if AccountManager returns null, calling clone here throws a
        // NullPointerException.
        mProfile = getOriginProfile().clone();
        mDataBinding.setUser(mProfile);
    }

    public Profile getOriginProfile() {
        return AccountManager.get().getProfile();
    }

    public Profile getProfile() {
        return mProfile;
    }

    public void setProfile(Profile p) {
        // Passing null leaves mProfile null, so every later setter and getter on this class throws
        // a NullPointerException.
        mProfile = p != null ? p.clone() : null;
        mDataBinding.setUser(mProfile);
    }

    private void saveUserInfo(){

    }

    public boolean setNickname(String nickname) {
        mProfile.setNickName(nickname);
        // The account profile is read again on each call, so the result follows the stored profile
        // as it is now, not as it was at construction.
        return !mProfile.equals(getOriginProfile());
    }

    public int getSex() {
        // Returns -1 for an unset (null) sex so that unboxing never meets null.
        return (mProfile.getSex() == null) ? -1 : mProfile.getSex();
    }

    public boolean setSex(int sex) {
        mProfile.setSex(sex);
        return !mProfile.equals(getOriginProfile());
    }

    public boolean setSexName(String sexName) {
        mProfile.setSexMame(sexName);
        return !mProfile.equals(getOriginProfile());
    }

    public boolean setBirthday(String birthday) {
        mProfile.setBirthday(birthday);
        return !mProfile.equals(getOriginProfile());
    }

    public boolean setArea(String area) {
        mProfile.setLocateName(area);
        return !mProfile.equals(getOriginProfile());
    }

    public String getBirthday() {
        return mProfile.getBirthday();
    }

    public String getSignature() {
        return mProfile.getSignature();
    }

    public boolean setSignature(String signature) {
        mProfile.setSignature(signature);
        return !mProfile.equals(getOriginProfile());
    }

    public boolean setAvatar(String avatarUrl) {
        mProfile.setAvatarUrl(avatarUrl);
        return !mProfile.equals(getOriginProfile());
    }
}

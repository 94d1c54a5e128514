package com.android.xnn.network.update;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.xnn.R;
import com.android.xnn.network.Api;
import com.android.xnn.network.BaseRspObserver;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.api.UserApi;
import com.android.xnn.network.req.VersionRequest;
import com.android.xnn.network.update.rsp.VersionResponse;
import com.selberix.sloth.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server whether a newer version than the installed one exists and tells the user.
 */
public class VersionUpdateHelper {
    private final Context mContext;
    /** Also tell the user when the installed version is the newest. */
    private final boolean mShowNoUpdate;

    public VersionUpdateHelper(Context context, boolean showNoUpdate) {
        mContext = context.getApplicationContext();
        mShowNoUpdate = showNoUpdate;
    }

    /**
     * Sends the installed version code; the reply carries the newest version only when it is
     * newer. A failed check is shown only when showError is true.
     */
    public void loadVersion(Context context, boolean showError) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Api.getApi(UserApi.class).getVersionMsg(null, new VersionRequest(versionCode))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<>(VersionResponse.class, rsp -> {
                    if (!ErrorCode.isSuccess(rsp.error_code)) {
                        if (showError) {
                            ToastUtils.showToast(mContext, rsp.error_msg);
                        }
                    } else if (rsp.extra != null) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.version_new_found, rsp.extra.versionName));
                    } else if (mShowNoUpdate) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.version_newest));
                    }
                }));
    }
}

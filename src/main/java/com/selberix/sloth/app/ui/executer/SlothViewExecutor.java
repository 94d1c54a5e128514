/*
 * Implements the toast and loading-dialog helpers for one AppCompatActivity, held only through a
 * WeakReference so the executor does not keep the activity from being garbage collected. Every
 * method checks that reference first and does nothing once it has been cleared. Toasts are posted
 * with runOnUiThread, so showShortToast can be called from a background thread. A single
 * LoadingDialogFragment is created lazily and reused, and both loading methods consult the support
 * FragmentManager so that repeated calls do not stack dialogs.
 */
package com.selberix.sloth.app.ui.executer;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvatia.support.helper.SupportManager;
import com.selberix.sloth.app.ui.action.SlothViewAction;
import com.selberix.sloth.widget.dialog.v2.LoadingDialogFragment;

import java.lang.ref.WeakReference;

public class SlothViewExecutor implements SlothViewAction {

    private WeakReference<AppCompatActivity> mActivity;

    public SlothViewExecutor(AppCompatActivity activity) {
        this.mActivity = new WeakReference<>(activity);
    }

    private Context getContext() {
        return (mActivity.get() != null) ? mActivity.get() : null;
    }

    private AppCompatActivity getActivity() {
        return (mActivity.get() != null) ? mActivity.get() : null;
    }

    private LoadingDialogFragment loadingDialogFragment;

    @Override
    public void showShortToast(final String value) {
        // Null or empty text is ignored, so no blank toast is ever shown.
        if (!TextUtils.isEmpty(value) && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), value, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void showShortToast(@StringRes int id) {
        if (getContext() != null) {
            // The resource is resolved to text here and passed to the String overload, so its
            // empty check and UI-thread posting apply as well.
            showShortToast(getContext().getString(id));
        }
    }

    @Override
    public void showLoading() {
        if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // Created on first use and kept across show and dismiss cycles.
            if (loadingDialogFragment == null)
                loadingDialogFragment = LoadingDialogFragment.newInstance();
            // show() runs only when both isAdded() and the FragmentManager lookup report the
            // fragment as not added, so a second showLoading while the dialog is up does nothing.
            if (!loadingDialogFragment.isAdded() && !SupportManager.isFragmentAdded(fm, loadingDialogFragment)) {
                loadingDialogFragment.show(fm, SupportManager.getFragmentTAG(loadingDialogFragment));
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // Dismisses only when the manager reports the fragment as added, so a call before
            // showLoading, or a second call, does nothing.
            if (loadingDialogFragment != null && SupportManager.isFragmentAdded(fm, loadingDialogFragment)) {
                loadingDialogFragment.dismiss();
            }
        }
    }

}

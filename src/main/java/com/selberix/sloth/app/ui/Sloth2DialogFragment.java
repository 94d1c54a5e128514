/*
 * Abstract dialog fragment base that builds its own Dialog rather than a fragment view. onAttach
 * keeps the host context and casts it to AppCompatActivity. onCreateDialog then creates the dialog
 * with getDialogStyle, fills it with an injected or id-built content view, can bind that view to
 * VM, and runs init. init registers with the event bus, applies the window settings, and calls
 * initView, initData and initListener in that order. Toasts, loading and Rx subscriptions are
 * forwarded to lazily created executors, and the bus registration is released in onDestroy.
 */
package com.selberix.sloth.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelroza.core.R;
import com.selberix.sloth.annotation.SlothInjection;
import com.selberix.sloth.annotation.bus.SlothBus;
import com.selberix.sloth.app.ui.action.SlothAction;
import com.selberix.sloth.app.ui.action.SlothDialogFragmentAction;
import com.selberix.sloth.app.ui.action.SlothFragmentAction;
import com.selberix.sloth.app.ui.action.SlothMVVMAction;
import com.selberix.sloth.app.ui.action.SlothRxAction;
import com.selberix.sloth.app.ui.action.SlothViewAction;
import com.selberix.sloth.app.ui.executer.SlothRxExecutor;
import com.selberix.sloth.app.ui.executer.SlothViewExecutor;
import com.vlonjatg.progressactivity.LoadIndicatorFrame;

import rx.Subscription;

@SlothBus
public abstract class Sloth2DialogFragment<VM> extends DialogFragment implements SlothAction,
        SlothDialogFragmentAction, SlothMVVMAction<VM>, SlothFragmentAction, SlothViewAction,
        SlothRxAction {

    protected Context mContext;
    protected Context mApplicationContext;
    protected Dialog mDialog;
    protected AppCompatActivity mActivity;
    private SlothViewAction mSlothView;
    private SlothRxAction mSlothRx;
    private View mContentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mApplicationContext = context.getApplicationContext();
        // The host must be an AppCompatActivity; any other context type fails this cast with a
        // ClassCastException at attach time.
        mActivity = (AppCompatActivity) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // Depends on mActivity from onAttach, so the dialog can only be built after the fragment
        // is attached.
        mDialog = new Dialog(mActivity, getDialogStyle());
        mContentView = SlothInjection.injectContentView(this, mActivity);
        if (mContentView == null) {
            mContentView = SlothInjection.injectContentView(mActivity, getRootViewId(),
                    getToolbarViewId(), requestLoadIndicatorAsRoot());
        }
        // An empty View is used when neither injection yields a layout, so setContentView never
        // receives null and findViewById always has a view to search.
        if (mContentView == null) {
            mContentView = new View(mContext);
        }
        // Binding is off by default here. A subclass that turns it on needs a ViewGroup content
        // view, because the empty fallback View would fail the cast below. Child selection matches
        // the activity: index 1 with two or more children, otherwise index 0, or the first child
        // of a contained load indicator frame.
        if (isSupportDataBinding() && mContentView != null) {
            int contentPosition =
                    ((ViewGroup) mContentView).getChildCount() > 1 ? 1 : 0;
            View child = ((ViewGroup) mContentView).getChildAt(contentPosition);
            LoadIndicatorFrame loadIndicatorFrame = (LoadIndicatorFrame) child.findViewById(
                    R.id.slothLoadIndicator);
            if (loadIndicatorFrame == null) {
                mBinding = (VM) DataBindingUtil.bind(child);
            } else {
                mBinding = (VM) DataBindingUtil.bind(loadIndicatorFrame.getChildAt(0));
            }
        }
        mDialog.setContentView(mContentView);
        // init runs inside onCreateDialog, so initView and the other hooks run before the dialog
        // is shown, with mDialog and mContentView already set.
        init(savedInstanceState);
        return mDialog;
    }


    /**
     * 通用配置
     */
    private void initWindowConfig() {

        //设置dialog宽高等
        Window window = mDialog.getWindow();
        // Needs mDialog, so it runs only from init after onCreateDialog has created the dialog;
        // when there is no window, nothing is configured. Gravity and cancel-on-outside-touch come
        // from the overridable getWindowGravy and isDismissOnTouchOutside.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置宽高
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            window.setGravity(getWindowGravy());

            mDialog.setCanceledOnTouchOutside(isDismissOnTouchOutside());
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        SlothInjection.injectEventBusRegister(this);
        initWindowConfig();
        initView();
        initData(savedInstanceState);
        initListener();

    }
    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getRootViewId() {
        return 0;
    }

    @Override
    public int getToolbarViewId() {
        return 0;
    }

    @Override
    public boolean requestLoadIndicatorAsRoot() {
        return false;
    }

    @Override
    public LoadIndicatorFrame getLoadIndicatorView() {
        return (LoadIndicatorFrame) findViewById(R.id.slothLoadIndicator);
    }

    @StyleRes
    @Override
    public int getDialogStyle() {
        // Default style for the Dialog created in onCreateDialog; override to change it.
        return R.style.SlothDialogStyle_FullScreen;
    }

    /**
     * 对话框进入退出动画
     */
    @StyleRes
    @Override
    public int getDialogAnim() {
        return 0;
    }

    /**
     * 基本在中间显示
     */
    @Override
    public int getWindowGravy() {
        return Gravity.CENTER;
    }

    /**
     * 点击空白是否可消失
     */
    @Override
    public boolean isDismissOnTouchOutside() {
        return true;
    }

    @Override
    public boolean isSupportDataBinding() {
        return false;
    }

    private VM mBinding;

    @Override
    public VM getBinding() {
        return mBinding;
    }

    @Override
    public View findViewById(@IdRes int viewId) {
        // Searches only the dialog's content view; calling it before onCreateDialog has set
        // mContentView throws a NullPointerException.
        return mContentView.findViewById(viewId);
    }

    @Override
    public SlothViewAction getSlothView() {
        if (mSlothView == null) {
            // Built lazily with the host activity, so onAttach must have run first.
            mSlothView = new SlothViewExecutor(mActivity);
        }
        return mSlothView;
    }

    @Override
    public SlothRxAction getSlothRx() {
        if (mSlothRx == null) {
            mSlothRx = new SlothRxExecutor();
        }
        return mSlothRx;
    }

    @Override
    public void showShortToast(@StringRes int stringId) {
        getSlothView().showShortToast(stringId);
    }

    @Override
    public void showShortToast(String value) {
        getSlothView().showShortToast(value);
    }

    @Override
    public void showLoading() {
        // Shown only when the fragment is visible and resumed. dismissLoading below has no such
        // check, so a loading view can still be closed after the fragment is paused or hidden.
        if (!isHidden() && isResumed()) getSlothView().showLoading();
    }

    @Override
    public void dismissLoading() {
        getSlothView().dismissLoading();
    }

    @Override
    public void unSubscribe() {
        getSlothRx().unSubscribe();
    }

    @Override
    public void addRxSubscription(@NonNull Subscription subscription) {
        getSlothRx().addRxSubscription(subscription);
    }

    @Override
    public void removeRxSubscription(@NonNull Subscription subscription) {
        getSlothRx().removeRxSubscription(subscription);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        /**
         * 子类需要自行实现当隐藏/显示时的处理逻辑
         */
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus registration made in init, after the superclass teardown.
        SlothInjection.injectEventBusUnRegister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

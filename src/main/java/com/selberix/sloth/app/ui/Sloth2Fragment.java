/*
 * Abstract fragment base that builds an injected or id-built content view, can bind that view to
 * VM, and forwards toasts, loading and Rx subscriptions to lazily created executors. Event bus
 * registration happens in onAttach and is released in onDestroy. The content view and window
 * injection are set up in onCreateView. init, which calls initView, initData and initListener in
 * that order, runs from onViewCreated.
 */
package com.selberix.sloth.app.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvatia.support.ui.SupportFragment;
import com.pelroza.core.R;
import com.selberix.sloth.annotation.SlothInjection;
import com.selberix.sloth.annotation.bus.SlothBus;
import com.selberix.sloth.annotation.window.SlothWindow;
import com.selberix.sloth.app.ui.action.SlothAction;
import com.selberix.sloth.app.ui.action.SlothFragmentAction;
import com.selberix.sloth.app.ui.action.SlothMVVMAction;
import com.selberix.sloth.app.ui.action.SlothRxAction;
import com.selberix.sloth.app.ui.action.SlothViewAction;
import com.selberix.sloth.app.ui.executer.SlothRxExecutor;
import com.selberix.sloth.app.ui.executer.SlothViewExecutor;
import com.vlonjatg.progressactivity.LoadIndicatorFrame;

import rx.Subscription;

@SlothBus(supportEventBus = true)
@SlothWindow(immersiveStatus = true)
public abstract class Sloth2Fragment<VM> extends SupportFragment implements
        SlothAction, SlothMVVMAction<VM>, SlothFragmentAction, SlothViewAction, SlothRxAction {

    protected Context mContext;
    protected View mContentView;
    private SlothRxAction mSlothRx;
    private SlothViewAction mSlothView;
    protected Context mApplicationContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Reads mActivity right after super.onAttach instead of using the context argument. The
        // bus registration that follows happens before any view exists, so subscriber methods must
        // cope with mContentView still being null.
        mApplicationContext = mActivity.getApplicationContext();
        SlothInjection.injectEventBusRegister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflater and container are not used; the view comes from injection, and window
        // injection runs only after the view is built.
        initContentView();
        SlothInjection.injectWindow(this, mActivity);
        return mContentView;
    }

    private void initContentView() {
        mContentView = SlothInjection.injectContentView(this, mActivity);
        if (mContentView == null) {
            // There is no empty fallback here: if both paths give null, onCreateView returns null,
            // Android then skips onViewCreated, and init never runs.
            mContentView = SlothInjection.injectContentView(mActivity, getRootViewId(),
                    getToolbarViewId(), requestLoadIndicatorAsRoot());
        }
        if (isSupportDataBinding() && mContentView != null) {
            // Same selection as the activity: a ViewGroup content view with two or more children
            // binds the child at index 1, otherwise index 0. If that child holds the load
            // indicator frame, the frame's first child is bound instead.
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
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs here, after onCreateView has returned, so subclass hooks can rely on
        // mContentView and the binding being set.
        init(savedInstanceState);
    }

    @Override
    public void init(Bundle savedInstanceState) {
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
    public boolean isSupportDataBinding() {
        return true;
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

    private VM mBinding;

    @Override
    public VM getBinding() {
        return mBinding;
    }

    @Override
    public View findViewById(@IdRes int viewId) {
        // Valid only after onCreateView; before that, mContentView is null and this call throws.
        return mContentView.findViewById(viewId);
    }

    @Override
    public SlothViewAction getSlothView() {
        if (mSlothView == null) {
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
        // Shown only when the fragment is visible and resumed; dismissLoading has no guard, so it
        // always reaches the executor.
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
        if (!hidden) {
            // Window injection is reapplied each time the fragment is shown again after being
            // hidden.
            SlothInjection.injectWindow(this, mActivity);
        }
        /**
         * 子类需要自行实现当隐藏/显示时的处理逻辑
         */
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the registration made in onAttach, after the superclass teardown.
        SlothInjection.injectEventBusUnRegister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

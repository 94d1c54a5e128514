/*
 * Abstract activity base that builds its content view, can bind that view to a data-binding type
 * VM, and routes toasts, loading indicators and Rx subscriptions to helper executors. onCreate
 * records the activity in ActivityStackManager and then runs init. init sets the content view,
 * applies window injection and registers with the event bus, then calls initView, initData and
 * initListener in that order. The public isResumed flag is kept by the resume and pause callbacks.
 * onDestroy undoes both the bus registration and the stack entry.
 */
package com.selberix.sloth.app.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;

import com.talvatia.support.ui.SupportActivity;
import com.pelroza.core.R;
import com.selberix.sloth.annotation.SlothInjection;
import com.selberix.sloth.annotation.bus.SlothBus;
import com.selberix.sloth.annotation.window.SlothWindow;
import com.selberix.sloth.app.ActivityStackManager;
import com.selberix.sloth.app.ui.action.SlothAction;
import com.selberix.sloth.app.ui.action.SlothMVVMAction;
import com.selberix.sloth.app.ui.action.SlothRxAction;
import com.selberix.sloth.app.ui.action.SlothViewAction;
import com.selberix.sloth.app.ui.executer.SlothRxExecutor;
import com.selberix.sloth.app.ui.executer.SlothViewExecutor;
import com.vlonjatg.progressactivity.LoadIndicatorFrame;

import rx.Subscription;

@SlothBus(supportEventBus = true)
@SlothWindow(immersiveStatus = true)
public abstract class Sloth2Activity<VM> extends SupportActivity implements
        SlothAction, SlothMVVMAction<VM>, SlothViewAction, SlothRxAction {

    protected Context mContext;
    protected Context mApplicationContext;
    public boolean isResumed;
    private SlothViewAction mSlothView;
    private SlothRxAction mSlothRx;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mApplicationContext = this.getApplicationContext();
        // Registered before init, so the activity is already in the stack while subclass setup
        // runs; it is removed again in onDestroy.
        ActivityStackManager.getInstance().addActivity(this);
        init(savedInstanceState);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Content is set first so that initView and the later hooks can find views and the
        // binding; initData receives the same bundle that was passed to onCreate.
        initContentView();
        SlothInjection.injectWindow(this, this);
        SlothInjection.injectEventBusRegister(this);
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

    private VM mBinding;

    private View initContentView() {
        //注解优先级高于默认资源ID
        View contentView = SlothInjection.injectContentView(this, this);
        if (contentView == null) {
            // Used when the annotation path gives no view: the view is built from the overridable
            // root and toolbar ids, with the load indicator as root by default.
            contentView = SlothInjection.injectContentView(this, getRootViewId(), getToolbarViewId(),
                    requestLoadIndicatorAsRoot());
        }
        setContentView(contentView);

        if (isSupportDataBinding() && contentView != null) {
            // Binding requires the content view to be a ViewGroup. With two or more children, the
            // child at index 1 is bound, otherwise index 0; for example, a root with children A
            // and B binds B.
            int contentPosition =
                    ((ViewGroup) contentView).getChildCount() > 1 ? 1 : 0;
            View child = ((ViewGroup) contentView).getChildAt(contentPosition);
            LoadIndicatorFrame loadIndicatorFrame = (LoadIndicatorFrame) child.findViewById(
                    R.id.slothLoadIndicator);
            // When the chosen child contains the load indicator frame, the frame's first child is
            // bound instead of the child itself.
            if (loadIndicatorFrame == null) {
                mBinding = (VM) DataBindingUtil.bind(child);
            } else {
                mBinding = (VM) DataBindingUtil.bind(loadIndicatorFrame.getChildAt(0));
            }
        }

        return contentView;
    }

    @Override
    public int getFragmentContentId() {
        return 0;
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
        return true;
    }

    @Override
    public LoadIndicatorFrame getLoadIndicatorView() {
        return (LoadIndicatorFrame) findViewById(R.id.slothLoadIndicator);
    }

    @Override
    public VM getBinding() {
        return mBinding;
    }

    @Override
    public SlothViewAction getSlothView() {
        // Created on first use and reused afterwards; the activity itself is passed to its
        // constructor.
        if (mSlothView == null) {
            mSlothView = new SlothViewExecutor(this);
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
        // Skipped unless isResumed is true, so a call made while paused or before the first resume
        // does nothing; dismissLoading follows the same rule.
        if (isResumed) getSlothView().showLoading();
    }

    @Override
    public void dismissLoading() {
        if (isResumed) getSlothView().dismissLoading();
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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        isResumed = true;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        isResumed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here means loading calls are ignored from pause until the next resume.
        isResumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the event bus before the superclass teardown and drops the stack entry
        // afterwards, so each step reverses a registration made in onCreate or init.
        SlothInjection.injectEventBusUnRegister(this);
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }

}

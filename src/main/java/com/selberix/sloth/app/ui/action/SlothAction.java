/*
 * Contract a screen implements: staged setup hooks, its root and toolbar layout resources, and
 * accessors for the shared view helper, the Rx subscription tracker and the load-indicator frame.
 */
package com.selberix.sloth.app.ui.action;

import android.os.Bundle;
import android.support.annotation.LayoutRes;

import com.vlonjatg.progressactivity.LoadIndicatorFrame;

public interface SlothAction {

    void init(Bundle bundle);

    void initView();

    void initData(Bundle bundle);

    void initListener();

    @LayoutRes
    int getRootViewId();

    @LayoutRes
    int getToolbarViewId();

    boolean requestLoadIndicatorAsRoot();

    SlothViewAction getSlothView();

    SlothRxAction getSlothRx();

    LoadIndicatorFrame getLoadIndicatorView();

}

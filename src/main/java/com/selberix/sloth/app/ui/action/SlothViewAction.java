/*
 * Screen feedback helpers: short toasts from text or a string resource, and a loading indicator to
 * show or dismiss.
 */
package com.selberix.sloth.app.ui.action;

import android.support.annotation.StringRes;

public interface SlothViewAction {

    void showShortToast(String msg);

    void showShortToast(@StringRes int id);

    void showLoading();

    void dismissLoading();

}

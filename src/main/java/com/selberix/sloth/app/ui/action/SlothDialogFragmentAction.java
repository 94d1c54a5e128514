/*
 * Settings a dialog fragment supplies: its style, whether an outside touch dismisses it, window
 * gravity and an animation resource.
 */
package com.selberix.sloth.app.ui.action;

import android.support.annotation.AnimRes;
import android.support.annotation.StyleRes;

public interface SlothDialogFragmentAction {

    @StyleRes
    int getDialogStyle();

    boolean isDismissOnTouchOutside();

    int getWindowGravy();

    @AnimRes
    int getDialogAnim();
}

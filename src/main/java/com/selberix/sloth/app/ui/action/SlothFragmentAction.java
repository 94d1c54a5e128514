/*
 * Lets fragment code look up a child view by its resource id.
 */
package com.selberix.sloth.app.ui.action;

import android.support.annotation.IdRes;
import android.view.View;

public interface SlothFragmentAction {

    View findViewById(@IdRes int id);

}

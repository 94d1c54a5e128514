/*
 * Lets an activity report the view id of the container that holds its fragments.
 */
package com.talvatia.support.ui.action;

import android.support.annotation.IdRes;

public interface ISupportActivity {
    /**
     * @return 接口是用于FragmentContainer使用,换句话就Activity内Fragment的容器
     */
    @IdRes
    int getFragmentContentId();
}

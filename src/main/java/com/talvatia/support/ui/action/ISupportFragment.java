/*
 * Fragment contract: back-press handling, a request code and a tag string.
 */
package com.talvatia.support.ui.action;

/**
 * Fragment需要实现的接口
 */
public interface ISupportFragment {
    void onBackPressed();
    int getRequestCode();
    String getFragmentTAG();
}

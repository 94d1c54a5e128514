// A working replacement for the tab layout library, written from its callers: told of tab changes.
package com.flyco.tablayout.listener;

/**
 * onTabSelect when another tab becomes current, onTabReselect when the current one is tapped.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

// A working replacement for the tab layout library, written from its callers: what one tab shows.
package com.flyco.tablayout.listener;

/**
 * A tab's title and its icons when selected and not.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

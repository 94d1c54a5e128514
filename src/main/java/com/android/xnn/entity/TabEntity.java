package com.android.xnn.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A bottom tab of the main screen: title and icons when selected and not.
 */
public class TabEntity implements CustomTabEntity {
    String title;
    int selectedIcon;
    int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}

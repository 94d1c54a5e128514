/*
 * Callback that receives a selected province, city and area as three strings.
 */
package com.selberix.sloth.widget.addresswheel;

public interface OnAddressChangeListener {
    void onAddressChange(String province, String city, String area);
}

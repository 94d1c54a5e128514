/*
 * Wheel adapter that shows each CityEntity's Name, using BaseWheelAdapter for list storage and
 * item count.
 */
package com.selberix.sloth.widget.addresswheel;

import android.content.Context;

import java.util.List;

/**
 * 城市滚轮
 *
 */
public class CityWheelAdapter extends BaseWheelAdapter<AddressDtailsEntity.ProvinceEntity.CityEntity> {

    /**
     * Constructor
     *
     * @param context the current context
     * @param list    list
     */
    public CityWheelAdapter(Context context, List<AddressDtailsEntity.ProvinceEntity.CityEntity> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        // getItemData returns null for an index outside the list, so the wheel gets null text
        // instead of an exception.
        AddressDtailsEntity.ProvinceEntity.CityEntity addressInfo = getItemData(index);
        return addressInfo != null ? addressInfo.Name : null;
    }
}

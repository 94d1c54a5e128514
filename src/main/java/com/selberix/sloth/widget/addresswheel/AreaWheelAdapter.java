/*
 * Wheel adapter for area entries. Each row's text is the entry's Name, or null when getItemData
 * returns no entry for that index.
 */
package com.selberix.sloth.widget.addresswheel;

import android.content.Context;

import java.util.List;

/**
 * 区县滚轮
 */
public class AreaWheelAdapter extends BaseWheelAdapter<AddressDtailsEntity.ProvinceEntity.AreaEntity> {

    public AreaWheelAdapter(Context context, List<AddressDtailsEntity.ProvinceEntity.AreaEntity> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        AddressDtailsEntity.ProvinceEntity.AreaEntity addressInfo = getItemData(index);
        return addressInfo != null ? addressInfo.Name : null;
    }
}

/*
 * Wheel adapter for provinces. Each row's text is the province's Name, or null when getItemData
 * returns no entry for that index.
 */
package com.selberix.sloth.widget.addresswheel;

import android.content.Context;

import java.util.List;

/**
 * 省份滚轮
 */
public class ProvinceWheelAdapter extends BaseWheelAdapter<AddressDtailsEntity.ProvinceEntity> {

    public ProvinceWheelAdapter(Context context, List<AddressDtailsEntity.ProvinceEntity> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        AddressDtailsEntity.ProvinceEntity addressInfo = getItemData(index);
        return addressInfo != null ? addressInfo.Name : null;
    }
}

package com.android.xnn.entity.mob.city;

import com.android.xnn.entity.BaseAttributes;

/**
 * 某城市具体的某个地区信息
 */
public class MobCityDiscrictAttributes extends BaseAttributes{

    /** 地区名称*/
    public String district;
}

package com.android.xnn.entity.mob.city;

import com.android.xnn.entity.BaseAttributes;

import java.util.List;

/**
 * 某个城市的信息
 */
public class MobCityInfoAttributes extends BaseAttributes {



    /** 其下的地区信息 */
    public List<MobCityDiscrictAttributes> district;
    /** 城市 */
    public String city;

}

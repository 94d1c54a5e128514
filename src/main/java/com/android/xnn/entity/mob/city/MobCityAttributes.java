/*
 * One province's data: its name plus its cities, each listing its own districts.
 */
package com.android.xnn.entity.mob.city;

import com.android.xnn.entity.BaseAttributes;

import java.util.List;

/**
 * 一个省份的信息
 */
public class MobCityAttributes extends BaseAttributes {

   public List<MobCityInfoAttributes> city;
    /** 省份 */
    public String province;


}

package com.android.xnn.entity.mob.weather;

import com.android.xnn.entity.BaseAttributes;

/**
 * 各区域天气特征(冷热程度)
 */
public class MobWeatherFeatureAttributes extends BaseAttributes {

    /** 日期 */
    public String date;
   /** 白天温度 */
    public String dayTime;
    /** 风向 */
    public String wind;
     /** 晚上天气 */
    public String night;
    /** 星期 */
    public String week;
    /** 温度 */
    public String temperature;

}

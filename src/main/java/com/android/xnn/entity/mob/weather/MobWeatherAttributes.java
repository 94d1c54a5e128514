package com.android.xnn.entity.mob.weather;

import com.android.xnn.entity.BaseAttributes;

import java.util.List;

/**
 * 某城市的实时天气及未来几天的预报
 */
public class MobWeatherAttributes extends BaseAttributes {

    /** 城市 */
    public String city;
    /** 温度 */
    public String temperature;
    /** 天气 */
    public String weather;
    /** 湿度 */
    public String humidity;
    /** 风向 */
    public String wind;
    /** 未来几天的预报 */
    public List<MobWeatherFeatureAttributes> future;
}

/*
 * Holds a latitude and longitude pair as a Serializable object, and the constructor takes latitude
 * first.
 */
package com.android.xnn.map.util;

import java.io.Serializable;

public class NaviModel implements Serializable {
    public double latitude;
    public double longitude;

    public NaviModel(double lat, double lng) {

        latitude = lat;
        longitude = lng;
    }
}

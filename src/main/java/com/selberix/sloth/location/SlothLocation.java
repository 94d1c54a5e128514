/*
 * Plain holder for one location: coordinates, accuracy, address parts, a type code and time.
 */
package com.selberix.sloth.location;

public class SlothLocation {

	public int type;

	public double latitude;

	public double longitude;

	public int accuracy;

	public String address;

	public String country;

	public String province;

	public String city;

	public long time;

}

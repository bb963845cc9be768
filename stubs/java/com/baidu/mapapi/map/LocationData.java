// Stand-in for the Baidu map SDK's LocationData: a plain holder for one position.
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
	public float direction;
}

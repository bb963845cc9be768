// Stand-in for the Baidu map SDK's Overlay: something the stand-in MapView draws and offers taps to.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {

	abstract void draw(Canvas canvas, MapView mapView);

	boolean onTap(float x, float y) {
		return false;
	}
}

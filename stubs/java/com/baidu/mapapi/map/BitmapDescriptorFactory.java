// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: makes map icons from drawable resources.
package com.baidu.mapapi.map;

/**
 * Factory of map icons.
 */
public final class BitmapDescriptorFactory {
	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}

// Stand-in for the Baidu map SDK's BitmapDescriptor: names the drawable resource a marker or the my-location layer shows.
package com.baidu.mapapi.map;

/**
 * An icon for the map. Two descriptors of the same resource are equal.
 */
public final class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BitmapDescriptor && ((BitmapDescriptor) o).resourceId == resourceId;
	}

	@Override
	public int hashCode() {
		return resourceId;
	}
}

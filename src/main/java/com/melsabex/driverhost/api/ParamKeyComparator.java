/*
 * Orders parameter keys by String.compareTo, so case counts: UserId sorts before areaName.
 */
package com.melsabex.driverhost.api;

import java.util.Comparator;

final class ParamKeyComparator implements Comparator {
	
	public int compareKeys(String key1, String key2) {
		return key1.compareTo(key2);
	}

	@Override
	public int compare(Object key1, Object key2) {
		return compareKeys((String) key1, (String) key2);
	}

}

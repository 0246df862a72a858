// Stand-in for the Baidu location SDK's BDLocationListener: the callback LocationClient hands each fix to.
package com.baidu.location;

/**
 * Receives location fixes on the main thread.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}

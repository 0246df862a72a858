/*
 * Stand-in for the ShareSDK share service's PlatformActionListener (the service is not rebuilt):
 * the answer to Platform.share.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Gets the outcome of one platform action.
 */
public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> result);

	void onError(Platform platform, int action, Throwable throwable);

	void onCancel(Platform platform, int action);
}

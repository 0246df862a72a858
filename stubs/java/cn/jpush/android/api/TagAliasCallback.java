/*
 * Stand-in for the JPush push service's TagAliasCallback (the service is not rebuilt): the answer
 * to JPushInterface.setAliasAndTags.
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Gets the result of setting an alias and tags: code 0 is success.
 */
public interface TagAliasCallback {
	void gotResult(int responseCode, String alias, Set<String> tags);
}

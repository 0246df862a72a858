/*
 * Stand-in for the NineOldAndroids AnimatorListenerAdapter under the short name the app uses
 * (com.b.a.b): h.a(b) hooks it onto the real animator's end.
 */
package com.b.a;

/**
 * Animation listener whose hooks do nothing until overridden.
 */
public abstract class b {

	/**
	 * onAnimationEnd: runs when the animation ends.
	 */
	public void a(a_2 animator) {
	}
}

/*
 * Stand-in for the NineOldAndroids ObjectAnimator under the short name the app uses (com.b.a.h):
 * hands each call on to the real android.animation.ObjectAnimator.
 */
package com.b.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * Animates one float property of a target object.
 */
public class h extends a_2 {

	h(ObjectAnimator animator) {
		super(animator);
	}

	/**
	 * ofFloat: animates the named property through the given values.
	 */
	public static h a(Object target, String propertyName, float[] values) {
		return new h(ObjectAnimator.ofFloat(target, propertyName, values));
	}

	/**
	 * setDuration, in milliseconds.
	 */
	public h a(long duration) {
		animator.setDuration(duration);
		return this;
	}

	/**
	 * addListener: the listener's a(a_2) runs when the animation ends.
	 */
	public void a(final b listener) {
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				listener.a(h.this);
			}
		});
	}

	/**
	 * start.
	 */
	public void a() {
		animator.start();
	}
}

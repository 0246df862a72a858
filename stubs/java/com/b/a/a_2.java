/*
 * Stand-in for the NineOldAndroids Animator under the short name the app uses (com.b.a.a_2):
 * holds a real android.animation.Animator.
 */
package com.b.a;

import android.animation.Animator;

/**
 * An animation; the real platform animator does the work.
 */
public class a_2 {
	final Animator animator;

	a_2(Animator animator) {
		this.animator = animator;
	}
}

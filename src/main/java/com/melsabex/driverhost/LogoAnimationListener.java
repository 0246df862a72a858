/*
 * Starts the login or version check when the logo fade ends; a cancelled Animator also reaches
 * onAnimationEnd.
 */
package com.melsabex.driverhost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LogoAnimationListener extends AnimatorListenerAdapter {

	final SplashActivity activity;

	LogoAnimationListener(SplashActivity activity){
		this.activity=activity;
	}
	@Override
	public void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
		activity.checkLoginOrVersion();
	}
}

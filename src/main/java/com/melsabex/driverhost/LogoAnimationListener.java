package com.melsabex.driverhost;

import com.b.a.b;

/**
 * Passes the logo fade callback on, which starts the login or version check.
 */
class LogoAnimationListener extends b{

	final SplashActivity activity;

	LogoAnimationListener(SplashActivity activity){
		this.activity=activity;
	}
	@Override
	public void a(com.b.a.a_2 animator) {
		super.a(animator);
		activity.checkLoginOrVersion();
	}
}

/*
 * Finishes the splash activity when run; goToLogin posts it one second after opening login.
 */
package com.melsabex.driverhost;

class SplashFinisher implements Runnable{
    final SplashActivity activity;

    SplashFinisher(SplashActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

/*
 * Finishes the splash screen one second after SplashTimerTask opens the authentication screen.
 */
package com.melsabex.driverhost;

class AuthPageFinisher implements Runnable{

    final SplashTimerTask timerTask;

    AuthPageFinisher(SplashTimerTask timerTask){
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.activity.finish();
    }
}

/*
 * Finishes the splash screen one second after SplashTimerTask opens the main screen.
 */
package com.melsabex.driverhost;

class MainPageFinisher implements Runnable{

    final SplashTimerTask timerTask;

    MainPageFinisher(SplashTimerTask timerTask){
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.activity.finish();
    }
}

/*
 * Finishes the splash screen one second after SplashTimerTask opens the personal or vehicle info
 * screen.
 */
package com.melsabex.driverhost;

class InfoPageFinisher implements Runnable{

    final SplashTimerTask timerTask;

    InfoPageFinisher(SplashTimerTask timerTask){
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.activity.finish();
    }
}

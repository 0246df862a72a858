/*
 * Finishes the splash one second after SplashTimerTask reopens personal info for a rejected
 * review.
 */
package com.melsabex.driverhost;

class RejectedPageFinisher implements Runnable{

    final SplashTimerTask timerTask;

    RejectedPageFinisher(SplashTimerTask timerTask){
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.activity.finish();
    }
}

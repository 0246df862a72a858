/*
 * Second half of the title swap started by TitleBarActivity.animateTitleChange. When the 100 ms
 * fade-out ends, it sets the new title and fades the text back in over 100 ms.
 */
package com.melsabex.driverhost.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

class TitleFadeListener extends AnimatorListenerAdapter {
    final TitleBarActivity activity;
    final String newTitle;

    TitleFadeListener(TitleBarActivity activity, String title) {
        this.activity = activity;
        this.newTitle = title;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.titleText.setText(newTitle);
        ObjectAnimator.ofFloat(activity.titleText, "alpha", 0f, 1f).setDuration(100L).start();
    }
}

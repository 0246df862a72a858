package com.melsabex.driverhost.listeners;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class BackClickListener implements View.OnClickListener {
    
    private Context context;
    
    /**
     * The context must be a FragmentActivity, or every click throws ClassCastException.
     */
    public BackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ((FragmentActivity)context).onBackPressed();
    }
}

/*
 * Click listener that keeps the context and activity class it was built with, and on each click
 * passes both to MiniCup.startActivity, which decides how the launch happens.
 */
package com.melsabex.driverhost.listeners;

import android.content.Context;
import android.view.View;

import com.melsabex.driverhost.globle.MiniCup;

/**
 * 利用MiniCup的方式启动ACTIVITY的点击监听类
 */
public class StartActivityClickListener implements View.OnClickListener {

    private Context context;

    /**
     * Declared as a raw Class, so the compiler accepts any class here, activity or not.
     */
    private Class activityClass;

    public StartActivityClickListener(Context context, Class activityClass) {
        this.context = context;
        this.activityClass = activityClass;
    }

    @Override
    public void onClick(View v) {
        MiniCup.startActivity(context, activityClass);
    }
}

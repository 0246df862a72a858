/*
 * Shows the cancel-order layout with a titled toolbar and a back button handled by
 * BackClickListener, and holds no state or logic of its own.
 */
package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.view.View;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.listeners.BackClickListener;

public class CancelOrderActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
    }

    @Override
    public String getToolbarTitle() {
        return "取消订单";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }
}

/*
 * Holds the seven text views of one route record row, cached as the row's tag by
 * RouteRecordAdapter.
 */
package com.melsabex.driverhost.adapter;

import android.widget.TextView;

class RouteRecordViewHolder {
    TextView startTime;
    TextView startPlace;
    TextView endTime;
    TextView endPlace;
    TextView mileage;
    TextView liter;
    TextView cost;
}

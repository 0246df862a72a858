/*
 * Shows trip records from a XingChengJiLuResp as activity_route_record_item rows, each with start
 * and end time and place, mileage, fuel used and fuel cost. The adapter keeps the response's own
 * row list, so addRecords and clearRecords change that list and then refresh the view. Row views
 * are reused through a RouteRecordViewHolder stored as each view's tag.
 */
package com.melsabex.driverhost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.bean.response.XingChengJiLuResp;

import java.util.List;

public class RouteRecordAdapter extends BaseAdapter {

    private final Context context;
    private final List<XingChengJiLuResp.RowsBean> rows;
    private final LayoutInflater inflater;

    /**
     * resp must be non-null, and its rows must be non-null, or getCount fails later.
     */
    public RouteRecordAdapter(Context context, XingChengJiLuResp resp) {
        this.context = context;
        rows = resp.getRows();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RouteRecordViewHolder holder = null;
        // Only a newly inflated row looks up its views. A recycled row reuses the holder from its
        // tag, and every field is then rewritten below.
        if (convertView == null) {
            holder = new RouteRecordViewHolder();
            convertView = inflater.inflate(R.layout.activity_route_record_item, null);
            holder.startTime = (TextView) convertView.findViewById(R.id.startTime);
            holder.startPlace = (TextView) convertView.findViewById(R.id.startPlace);
            holder.endTime = (TextView) convertView.findViewById(R.id.endTime);
            holder.endPlace = (TextView) convertView.findViewById(R.id.endPlace);
            holder.mileage = (TextView) convertView.findViewById(R.id.milage);
            holder.liter = (TextView) convertView.findViewById(R.id.liter);
            holder.cost = (TextView) convertView.findViewById(R.id.cost);
            convertView.setTag(holder);
        } else {
            holder = (RouteRecordViewHolder) convertView.getTag();
        }

        XingChengJiLuResp.RowsBean bean = rows.get(position);

        holder.startTime.setText(bean.get_begindate());
        holder.startPlace.setText(bean.get_beginaddress());
        holder.endTime.setText(bean.get_enddate());
        holder.endPlace.setText(bean.get_endaddress());
        // Concatenating with "" turns each value into a String, so a number is never passed to
        // setText(int) as a resource id. A null object shows as "null".
        holder.mileage.setText(bean.get_mileage() + "");
        holder.liter.setText(bean.get_traveloil() + "");
        holder.cost.setText(bean.get_countoilfee() + "");
        return convertView;
    }

    /**
     * list must be non-null, since addAll throws NullPointerException on null.
     */
    public void addRecords(List<XingChengJiLuResp.RowsBean> list) {
        rows.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared rows list in place, so the response object loses the records too, and the
     * view redraws with no rows.
     */
    public void clearRecords() {
        if (rows != null) {
            rows.clear();
            notifyDataSetChanged();
        }
    }
}

/*
 * Second step of choosing a car: lists the series of the brand passed in the intent. onCreate
 * reads brandid, brandname and type, sends the series request behind a loading dialog, and
 * registers an item click listener. showSeries puts the received series into a new adapter and
 * closes the loading dialog. The list rows show each series name.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.CarSeriesResp;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.melsabex.driverhost.util.NetworkUtils;

import java.util.List;

public class CarBrand2Activity extends ToolbarActivity {


    private SeriesAdapter adapter;
    String brandId;
    String brandName;
    int type;
    CarSeriesResp response = null;

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brand2);

        listView = (ListView) findViewById(R.id.listView);

        Intent intent = getIntent();
        if (intent != null) {
            brandId = intent.getStringExtra("brandid");
            brandName = intent.getStringExtra("brandname");
            // Defaults to -1 when the "type" extra is absent.
            type = intent.getIntExtra("type", -1);
        }

        loadSeries();
        bindItemClick();
    }

    private void bindItemClick() {
        listView.setOnItemClickListener(new CarBrand2ItemClickListener(this));
    }

    private void loadSeries() {
        // Without a network nothing is requested and no message is shown, so the list stays empty.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }

        showLoading("正在加载");
        ApiService.getCarSeries(this, brandId, new CarSeriesCallback(this, CarSeriesResp.class, "车"));
    }



    /**
     * Replaces any previous adapter; the list passed in is used directly as the adapter's data.
     */
    final void showSeries(List<CarSeriesResp.SeriesBean> response) {
        adapter = new SeriesAdapter(response);
        listView.setAdapter(adapter);

        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if the screen goes away while the request is still running.
        dismissLoading();
    }

    @Override
    public String getToolbarTitle() {
        return "选择车系";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }

    private class SeriesAdapter extends BaseAdapter {
        private List<CarSeriesResp.SeriesBean> items;
        private final LayoutInflater inflater;

        public SeriesAdapter(List<CarSeriesResp.SeriesBean> items) {
            this.items = items;
            inflater = LayoutInflater.from(CarBrand2Activity.this);
        }

        @Override
        public int getCount() {
            // Reads the list's size on every call, so items must be non-null.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's id is just its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row inflates item_car_series and shows the series name in its title view.
            View view = inflater.inflate(R.layout.item_car_series, null);

            ViewHolder holder = null;
            if (null == holder) {
                holder = new ViewHolder();
                holder.titleView = (TextView) view.findViewById(R.id.title);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.titleView.setText(items.get(position).getSeriesname());

            return view;
        }

        class ViewHolder {
            TextView titleView;
        }
    }
}

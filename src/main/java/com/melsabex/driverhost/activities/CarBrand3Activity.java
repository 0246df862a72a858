/*
 * Third step of choosing a car: lists the models of the series passed in the intent. onCreate
 * reads seriesid, brandid, brandname and type, requests the models behind a loading dialog, and
 * registers an item click listener. showModels puts the received models into a new adapter; here
 * the loading dialog is closed only in onDestroy. Rows reuse the series row layout to show each
 * model name.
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
import com.melsabex.driverhost.bean.response.CarTypeResp;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.melsabex.driverhost.util.NetworkUtils;

import java.util.List;

public class CarBrand3Activity extends ToolbarActivity {

    String brandId;
    String brandName;
    String seriesId;
    CarTypeResp response = null;
    private ListView listView;
    private ModelAdapter adapter;

    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brand3);

        Intent intent = getIntent();
        if (intent != null) {
            seriesId = intent.getStringExtra("seriesid");
            brandId = intent.getStringExtra("brandid");
            brandName = intent.getStringExtra("brandname");
            // Defaults to -1 when the "type" extra is absent.
            type = intent.getIntExtra("type", -1);
        }

        listView = (ListView) findViewById(R.id.listView);

        loadModels();
        bindItemClick();
    }

    @Override
    public String getToolbarTitle() {
        return "选择车型";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }

    private void bindItemClick() {
        listView.setOnItemClickListener(new CarBrand3ItemClickListener(this));
    }

    private void loadModels() {
        // Without a network nothing is requested and no message is shown, so the list stays empty.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }

        showLoading("正在加载");
        ApiService.getCarTypes(this, seriesId, new CarBrand3Callback(this, CarTypeResp.class, "车型"));
    }

    /**
     * Replaces any previous adapter; the list passed in is used directly as the adapter's data.
     */
    final void showModels(List<CarTypeResp.ModelsBean> response) {
        adapter = new ModelAdapter(response);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if it is still showing when the screen goes away.
        dismissLoading();
    }

    private class ModelAdapter extends BaseAdapter {
        private List<CarTypeResp.ModelsBean> items;
        private final LayoutInflater inflater;

        public ModelAdapter(List<CarTypeResp.ModelsBean> items) {
            this.items = items;
            inflater = LayoutInflater.from(CarBrand3Activity.this);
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
            // Rows use the same item_car_series layout as the series screen, with the model name
            // in its title view.
            View view = inflater.inflate(R.layout.item_car_series, null);

            ViewHolder holder = null;
            if (null == holder) {
                holder = new ViewHolder();
                holder.titleView = (TextView) view.findViewById(R.id.title);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.titleView.setText(items.get(position).getModelsname());

            return view;
        }

        class ViewHolder {
            TextView titleView;
        }
    }
}

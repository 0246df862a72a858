/*
 * Lists goods types fetched from the server. onCreate sends ApiService.getGoodTypes with a
 * GoodTypesCallback and attaches GoodTypeItemClickListener to the list. showBrands is
 * package-visible: it installs a BrandAdapter over the given list and hides the loading indicator
 * that loadGoodTypes showed.
 */
package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.GoodTypeResp;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.melsabex.driverhost.util.NetworkUtils;

import java.util.List;

public class GoodTypeActivity extends TitleBarActivity {

    GoodTypeResp goodTypeResp;
    private ListView listView;
    private BrandAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_type);
        listView = (ListView) findViewById(R.id.listView);
        loadGoodTypes();
        listView.setOnItemClickListener(new GoodTypeItemClickListener(this));
    }

    private void loadGoodTypes() {
        // With no network, nothing is requested and no loading indicator appears, so the list
        // stays empty with no message.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading("正在加载");
            ApiService.getGoodTypes(this, new GoodTypesCallback(
                    this, GoodTypeResp.class, "货车品牌"));
        }
    }

    /**
     * The list must not be null, because BrandAdapter calls size() on it for the row count.
     */
    void showBrands(List<GoodTypeResp.BrandsBean> brands) {
        adapter = new BrandAdapter(brands);
        listView.setAdapter(adapter);
        dismissLoading();
    }

    @Override
    public String getTitleText() {
        return "货物类型";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }

    private class BrandAdapter extends BaseAdapter {
        private LayoutInflater inflater = LayoutInflater.from(GoodTypeActivity.this);
        private List<GoodTypeResp.BrandsBean> brands;

        public BrandAdapter(List<GoodTypeResp.BrandsBean> list) {
            this.brands = list;
        }

        @Override
        public int getCount() {
            return brands.size();
        }

        @Override
        public Object getItem(int i) {
            return brands.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position also serves as its id.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, so the holder branch always creates and tags a
            // fresh ViewHolder.
            view = inflater.inflate(R.layout.item_good_type, null);
            ViewHolder holder = null;

            if (holder == null) {
                holder = new ViewHolder();
                holder.nameView = (TextView) view.findViewById(R.id.goodname);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Each row shows the getModelsname value of the brand at that position.
            holder.nameView.setText(brands.get(position).getModelsname());

            return view;
        }
        class ViewHolder {
            TextView nameView;
        }
    }

}

/*
 * Shows the car brands for one car type in a list. onCreate reads the type from the intent, starts
 * the brand request through loadBrands, and then sets the row tap listener. showBrands gets the
 * reply's brand list and builds a fresh adapter around it.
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
import com.melsabex.driverhost.bean.response.CarBrandResp;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.melsabex.driverhost.util.NetworkUtils;

import java.util.List;

/**
 * Lists the car brands of the car type passed as "type". A tap opens the brand's series
 * (CarBrandItemClickListener).
 */
public class CarBrandActivity extends ToolbarActivity {

	/**
	 * Car type from the "type" extra; it is -1 when the extra is missing and stays 0 when there is
	 * no intent. It is sent unchanged in the brand request.
	 */
	int type;
	CarBrandResp response;
	private ListView listView;
	private BrandAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_brand);

		listView = (ListView) findViewById(R.id.listView);

		Intent intent = getIntent();
		if (intent != null) {
			type = intent.getIntExtra("type", -1);
		}

		// The tap listener is set after the request starts, but rows only exist once showBrands
		// sets an adapter, so no tap can come earlier.
		loadBrands();
		listView.setOnItemClickListener(new CarBrandItemClickListener(this));
	}

	/**
	 * Offline, nothing is requested and the list stays empty.
	 */
	private void loadBrands() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			return;
		}
		showLoading("正在加载");
		ApiService.getCarBrands(this, type, new CarBrandCallback(this, CarBrandResp.class, "汽车品牌"));
	}

	/**
	 * Replaces the list with the given brands and closes the loading dialog.
	 */
	final void showBrands(List<CarBrandResp.BrandsBean> brands) {
		// A new adapter on each call, so a second reply replaces the rows instead of adding to
		// them.
		adapter = new BrandAdapter(brands);
		listView.setAdapter(adapter);
		dismissLoading();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the loading dialog if the activity goes away while the request is still out.
		dismissLoading();
	}

	@Override
	public String getToolbarTitle() {
		return "选择品牌";
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return new BackClickListener(this);
	}

	/**
	 * One brandname row per brand.
	 */
	private class BrandAdapter extends BaseAdapter {
		private final List<CarBrandResp.BrandsBean> items;
		private final LayoutInflater inflater;

		BrandAdapter(List<CarBrandResp.BrandsBean> items) {
			// The list is kept as given, not copied, so getCount and getView read it live.
			this.items = items;
			inflater = LayoutInflater.from(CarBrandActivity.this);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are recycled: a view is inflated only when none is offered, and its title
				// is rewritten every time.
				convertView = inflater.inflate(R.layout.item_car_series, parent, false);
			}
			TextView titleView = (TextView) convertView.findViewById(R.id.title);
			titleView.setText(items.get(position).getBrandname());
			return convertView;
		}
	}
}

package com.melsabex.driverhost.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.globle.MiniCup;
import com.melsabex.driverhost.listeners.BackClickListener;

/**
 * Picks a city: the located one fills cityText, or the list opens the city picker. Confirm
 * returns the city as "position" (RESULT_OK); with none yet it locates again.
 */
public class ChooseCityActivity extends ToolbarActivity {

	boolean cityChosen;
	TextView cityText;
	/**
	 * Locates the device; started again by confirm while no city is chosen.
	 */
	LocationClient locationClient;
	private ListView listView;
	private TextView confirmView;
	private BDLocationListener locationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_city);

		cityText = (TextView) findViewById(R.id.cityText);
		listView = (ListView) findViewById(R.id.listView);
		confirmView = (TextView) findViewById(R.id.confirm);

		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_car_series, R.id.title,
				new String[]{"选择省、市、区"}));
		listView.setOnItemClickListener(new ChooseCityItemClickListener(this));
		confirmView.setOnClickListener(new ChooseCityConfirmListener(this));

		startLocation();
	}

	private void startLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		// A scan span of 0 asks for a single fix.
		option.setScanSpan(0);
		locationClient = new LocationClient(this, option);
		locationListener = new CityLocationListener();
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
	}

	/**
	 * Opens the city picker; CityPickerCallback fills cityText with the picked names.
	 */
	final void showCityPicker() {
		CityPicker cityPicker = new CityPicker.Builder(this)
				.textColor(Color.parseColor("#000000")).build();
		cityPicker.show();
		cityPicker.setOnCityItemClickListener(new CityPickerCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
	}

	@Override
	public String getToolbarTitle() {
		return "选择城市";
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return new BackClickListener(this);
	}

	/**
	 * A fix with a city fills cityText and counts as chosen; the client stops after it.
	 */
	private class CityLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (!MiniCup.checkActivityState(ChooseCityActivity.this) || location == null) {
				return;
			}
			locationClient.stop();
			if (location.getCity() != null) {
				cityText.setText(location.getCity());
				cityChosen = true;
			} else {
				cityText.setText("定位失败，请重试");
			}
		}
	}
}

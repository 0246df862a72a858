/*
 * Runs a cloud check and lists each checked item with its result. The plate number from the "data"
 * extra heads the screen. checkItems is shared state: submitCheck empties it before the request,
 * the reply fills it, and showItems makes the adapter, which reads that list directly, redraw.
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
import com.melsabex.driverhost.bean.response.DriverInfoResp;
import com.melsabex.driverhost.bean.response.YunTijianResp;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.melsabex.driverhost.util.NetworkUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloud check of the bound OBD device. The check button asks for confirmation
 * (CloadCheckTipDialog), then submitCheck fetches the check items and lists them. Needs a
 * DriverInfoResp under the "data" extra.
 */
public class CloadCheckActivity extends ToolbarActivity {

	/**
	 * Shared between the adapter and the request reply; changes to it show only after
	 * notifyDataSetChanged.
	 */
	List<YunTijianResp> checkItems = new ArrayList<YunTijianResp>();
	private DriverInfoResp driverInfo;
	private TextView plateNumberView;
	private TextView checkView;
	private ListView listView;
	private CheckItemAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud_check);

		plateNumberView = (TextView) findViewById(R.id.plate_number);
		checkView = (TextView) findViewById(R.id.check);
		listView = (ListView) findViewById(R.id.listView);

		Intent intent = getIntent();
		if (intent != null) {
			// Without the extra, driverInfo stays null and the plate line stays empty; the check
			// itself does not use driverInfo.
			driverInfo = (DriverInfoResp) intent.getSerializableExtra("data");
		}
		if (driverInfo != null) {
			plateNumberView.setText("[" + driverInfo.getCarnum() + "]");
		}

		// The adapter is set once; later updates only notify it.
		adapter = new CheckItemAdapter();
		listView.setAdapter(adapter);
		checkView.setOnClickListener(new CloadCheckClickListener(this));
	}

	/**
	 * Starts a new check: earlier items are dropped, CloadCheckCallback adds the new ones.
	 */
	final void submitCheck() {
		// Offline, nothing is cleared, so the last results stay on screen.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			return;
		}
		checkItems.clear();
		// Notifying right after the clear empties the screen at once instead of showing old rows
		// until the reply arrives.
		adapter.notifyDataSetChanged();
		// The reply is parsed as a JSONArray rather than a bean.
		ApiService.getYunTiJianDevices(this, new CloadCheckCallback(this, JSONArray.class, "云体检"));
	}

	/**
	 * Shows checkItems as they are now.
	 */
	final void showItems() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public String getToolbarTitle() {
		return "云体检";
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return new BackClickListener(this);
	}

	/**
	 * One row per check item: what was checked and its result.
	 */
	private class CheckItemAdapter extends BaseAdapter {
		private final LayoutInflater inflater = LayoutInflater.from(CloadCheckActivity.this);

		@Override
		public int getCount() {
			return checkItems.size();
		}

		@Override
		public Object getItem(int position) {
			return checkItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, and both texts are set each time, so no earlier result
			// remains in a row.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_cloud_check, parent, false);
			}
			YunTijianResp item = checkItems.get(position);
			((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
			((TextView) convertView.findViewById(R.id.result)).setText(item.getResult());
			return convertView;
		}
	}
}

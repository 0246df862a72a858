/*
 * Stand-in for the CityPicker library's CityPicker (not served): a bottom dialog with three lists,
 * province -> city -> district, read from citypicker-data.json; confirm hands back the names and
 * the district's code.
 */
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks with three plain ListViews side by side in a Dialog pinned to the bottom of the screen,
 * where the library scrolls wheel views. A tap on a province or city refills the columns to its
 * right, with the first entry of each picked.
 */
public class CityPicker {

	/** Told of the pick. */
	public interface OnCityItemClickListener {
		/** Picked: province, city, district, district code. */
		void onSelected(String... values);

		/** Cancelled. */
		void onCancel();
	}

	/** Told when the picker closes. */
	public interface OnDismissListener {
		void onDismiss();
	}

	/** Sets up a picker. */
	public static class Builder {
		final Context context;
		int textColor = Color.BLACK;
		String province;
		String city;
		String district;

		public Builder(Context context) {
			this.context = context;
		}

		/** Text colour of the rows. */
		public Builder textColor(int color) {
			textColor = color;
			return this;
		}

		/** Province shown first. */
		public Builder province(String province) {
			this.province = province;
			return this;
		}

		/** City shown first. */
		public Builder city(String city) {
			this.city = city;
			return this;
		}

		/** District shown first. */
		public Builder district(String district) {
			this.district = district;
			return this;
		}

		/** Builds the picker. */
		public CityPicker build() {
			return new CityPicker(this);
		}
	}

	/** One named place with its children (cities of a province, districts of a city). */
	private static final class Place {
		final String name;
		final String code;
		final List<Place> children = new ArrayList<>();

		Place(String name, String code) {
			this.name = name;
			this.code = code;
		}
	}

	private static List<Place> provinces;

	private final Dialog dialog;
	private final Column provinceColumn;
	private final Column cityColumn;
	private final Column districtColumn;
	private OnCityItemClickListener pickListener;
	private OnDismissListener closeListener;

	private CityPicker(Builder builder) {
		Context context = builder.context;
		float density = context.getResources().getDisplayMetrics().density;
		List<Place> data = provinces();

		provinceColumn = new Column(context, builder.textColor);
		cityColumn = new Column(context, builder.textColor);
		districtColumn = new Column(context, builder.textColor);
		provinceColumn.places = data;
		provinceColumn.selected = indexOf(data, builder.province);
		cityColumn.places = provinceColumn.current().children;
		cityColumn.selected = indexOf(cityColumn.places, builder.city);
		districtColumn.places = cityColumn.current().children;
		districtColumn.selected = indexOf(districtColumn.places, builder.district);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setBackgroundColor(0xfff5f5f5);
		TextView cancel = barButton(context, "取消", density);
		TextView title = new TextView(context);
		title.setText("选择城市");
		title.setTextColor(Color.BLACK);
		title.setGravity(Gravity.CENTER);
		TextView confirm = barButton(context, "确定", density);
		bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

		LinearLayout lists = new LinearLayout(context);
		lists.setOrientation(LinearLayout.HORIZONTAL);
		lists.addView(provinceColumn.list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		lists.addView(cityColumn.list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		lists.addView(districtColumn.list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * density)));

		provinceColumn.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				provinceColumn.select(position);
				cityColumn.show(provinceColumn.current().children);
				districtColumn.show(cityColumn.current().children);
			}
		});
		cityColumn.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				cityColumn.select(position);
				districtColumn.show(cityColumn.current().children);
			}
		});
		districtColumn.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				districtColumn.select(position);
			}
		});

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pickListener != null) {
					Place district = districtColumn.current();
					pickListener.onSelected(provinceColumn.current().name, cityColumn.current().name,
							district.name, district.code);
				}
				dialog.dismiss();
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				if (pickListener != null) {
					pickListener.onCancel();
				}
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (closeListener != null) {
					closeListener.onDismiss();
				}
			}
		});
	}

	/** Shows the picker. */
	public void show() {
		dialog.show();
	}

	/** Sets the pick listener. */
	public void setOnCityItemClickListener(OnCityItemClickListener listener) {
		pickListener = listener;
	}

	/** Sets the close listener. */
	public void setOnDismissListener(OnDismissListener listener) {
		closeListener = listener;
	}

	private static TextView barButton(Context context, String text, float density) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setTextColor(0xff1e88e5);
		button.setTextSize(16);
		button.setGravity(Gravity.CENTER);
		int pad = (int) (16 * density);
		button.setPadding(pad, 0, pad, 0);
		return button;
	}

	/** Index of the place with this name, or 0. */
	private static int indexOf(List<Place> places, String name) {
		for (int i = 0; i < places.size(); i++) {
			if (places.get(i).name.equals(name)) {
				return i;
			}
		}
		return 0;
	}

	/** Reads citypicker-data.json from the class path once. */
	private static synchronized List<Place> provinces() {
		if (provinces != null) {
			return provinces;
		}
		List<Place> result = new ArrayList<>();
		try {
			InputStream in = CityPicker.class.getResourceAsStream("/citypicker-data.json");
			if (in == null) {
				throw new IllegalStateException("citypicker-data.json is not on the class path");
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					bytes.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			JSONArray provinceArray = new JSONObject(bytes.toString("UTF-8")).getJSONArray("provinces");
			for (int i = 0; i < provinceArray.length(); i++) {
				JSONObject provinceJson = provinceArray.getJSONObject(i);
				Place province = new Place(provinceJson.getString("name"), null);
				JSONArray cityArray = provinceJson.getJSONArray("cities");
				for (int j = 0; j < cityArray.length(); j++) {
					JSONObject cityJson = cityArray.getJSONObject(j);
					Place city = new Place(cityJson.getString("name"), null);
					JSONArray districtArray = cityJson.getJSONArray("districts");
					for (int k = 0; k < districtArray.length(); k++) {
						JSONObject districtJson = districtArray.getJSONObject(k);
						city.children.add(new Place(districtJson.getString("name"), districtJson.getString("code")));
					}
					province.children.add(city);
				}
				result.add(province);
			}
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("citypicker-data.json cannot be read", e);
		}
		provinces = result;
		return result;
	}

	/** One list of the picker and the row picked in it. */
	private static final class Column extends BaseAdapter {
		final ListView list;
		final int textColor;
		List<Place> places = new ArrayList<>();
		int selected;

		Column(Context context, int textColor) {
			this.textColor = textColor;
			list = new ListView(context);
			list.setAdapter(this);
		}

		Place current() {
			return places.get(selected);
		}

		void select(int position) {
			selected = position;
			notifyDataSetChanged();
		}

		/** Shows other places, the first one picked. */
		void show(List<Place> newPlaces) {
			places = newPlaces;
			selected = 0;
			notifyDataSetChanged();
			list.setSelection(0);
		}

		@Override
		public int getCount() {
			return places.size();
		}

		@Override
		public Object getItem(int position) {
			return places.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
			int pad = (int) (10 * parent.getContext().getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad, pad, pad);
			row.setGravity(Gravity.CENTER);
			row.setTextColor(textColor);
			row.setText(places.get(position).name);
			row.setBackgroundColor(position == selected ? 0xffe0e0e0 : Color.TRANSPARENT);
			return row;
		}
	}
}

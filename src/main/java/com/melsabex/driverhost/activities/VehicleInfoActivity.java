/*
 * Vehicle certification screen. Two forms sit in a ViewPager under two tabs, with a cursor image
 * marking the selected tab: page 0 for commercial vehicles and page 1 for ordinary cars.
 * uploadImagesForType uploads that type's two photos from APP_PIC_PATH on AsyncTasks, stores each
 * returned server path in uploadedPaths by position, and sends message 3000 to VehicleInfoHandler
 * once both have succeeded. A null upload result hides the loading dialog, shows a toast and
 * cancels every task in the round, while a response without success only hides the dialog and
 * shows the toast. A car-state broadcast receiver lives from onCreate to onDestroy, and permission
 * results are passed on to both forms.
 */
package com.melsabex.driverhost.activities;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.adapter.FragmentListAdapter;
import com.melsabex.driverhost.bean.request.VehicleInfo;
import com.melsabex.driverhost.bean.response.ImageUpLoadResp;
import com.melsabex.driverhost.fragments.VehicleInfoFragment;
import com.melsabex.driverhost.fragments.VehicleInfoFragment2;
import com.melsabex.driverhost.globle.MiniCup;
import com.melsabex.driverhost.globle.UrlConstants;
import com.melsabex.driverhost.listeners.PageSwitchClickListener;
import com.melsabex.driverhost.util.FileUploader;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加认证信息
 */
public class VehicleInfoActivity extends ToolbarActivity {
	int selectedTab;
	int cursorOffset;
	int cursorWidth;
	private int screenWidth;
	private TextView vanTab;
	private TextView carTab;
	ViewPager viewPager;
	ImageView cursorImage;
	List<TextView> tabViews = new ArrayList<>();
	List<Fragment> fragments = new ArrayList<>();
	private TextView verifyButton;
	VehicleInfo vehicleInfo;
	/**
	 * Holds the tasks of the current upload round. The list is cleared at the start of each round,
	 * and its tasks are cancelled together on a null result.
	 */
	List<ImageUploadTask> uploadTasks = new ArrayList<>();
	public Handler uploadHandler = new VehicleInfoHandler(this);
	/**
	 * Counts successful uploads in the current round, and reaching 2 triggers message 3000.
	 */
	private int uploadCount;
	private BroadcastReceiver carStateReceiver;
	/**
	 * 用来存储上传后的图片路径
	 */
	String[] uploadedPaths = new String[2];
	int vehicleType;
	String brandId;
	String brand;
	String seriesId;
	String modelId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehicle_info);
		// The order matters. initViews creates the tabs, pager and cursor used by the later steps,
		// and initFragments must fill the list before initListeners builds the adapter and before
		// initCursor divides by its size.
		initViews();
		initFragments();
		initListeners();
		initCursor();
		registerCarStateReceiver();
	}

	private void registerCarStateReceiver() {
		carStateReceiver = new CarStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("BROADCAST_UPDATE_CARSTATE");
		registerReceiver(carStateReceiver, filter);
	}

	/**
	 * 在此处添加fragment
	 */
	private void initFragments() {
		// 添加商用车界面
		VehicleInfoFragment2 vehicleInfoFragment2 = new VehicleInfoFragment2();
		fragments.add(vehicleInfoFragment2);
		// 添加普通车界面
		VehicleInfoFragment vehicleInfoFragment = new VehicleInfoFragment();
		fragments.add(vehicleInfoFragment);
	}

	/**
	 * 初始化顶部tab指示符
	 */
	private void initCursor() {
		// 初始化顶部tab指示符相关属性
		Drawable underLine = getResources().getDrawable(
				R.drawable.underline_yellow);
		cursorWidth = underLine.getIntrinsicWidth();
		screenWidth = MiniCup.getScreenWidth(this);
		// Centres the cursor under the first tab. With a 1080 px screen, 2 fragments and a 60 px
		// underline, the left margin is (1080/2 - 60)/2 = 240 px.
		cursorOffset = (screenWidth / fragments.size() - cursorWidth) / 2;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursorImage.getLayoutParams();
		params.setMargins(cursorOffset, 0, 0, 0);
		cursorImage.setLayoutParams(params);
	}

	private void initListeners() {
		// 初始化tab切换监听
		vanTab.setOnClickListener(new PageSwitchClickListener(0, viewPager));
		carTab.setOnClickListener(new PageSwitchClickListener(1, viewPager));
		verifyButton.setOnClickListener(new TabClickListener(this));
		// Page 0 is VehicleInfoFragment2 and page 1 is VehicleInfoFragment, matching the indices
		// that the two tab listeners switch to.
		viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	public void uploadImagesForType(int type) {
		// Resets the round. A photo whose file is missing gets no task, so if either of the two
		// files is absent uploadCount cannot reach 2 in this round.
		uploadCount = 0;
		uploadTasks.clear();
		String[] uploadPicNames = null;
		if (type == 0) {
			// 商用车
			uploadPicNames = new String[] { "drive_certificate_van",
					"car_with_host_van" };
		} else if (type == 1) {
			// 乘用车
			uploadPicNames = new String[] { "drive_certificate_car",
					"car_with_host_car" };
		}
		for (int i = 0; i < uploadPicNames.length; i++) {
			String picName = uploadPicNames[i];
			String path = APP_PIC_PATH + picName + ".jpg";
			File file = new File(path);
			if (file != null && file.exists()) {
				// The index i becomes the task's slot in uploadedPaths, so the first name's path
				// lands at index 0 and the second at index 1.
				ImageUploadTask uploadTask = new ImageUploadTask(i);
				uploadTask.execute(file);
				uploadTasks.add(uploadTask);
			}
		}
	}

	private void initViews() {
		vanTab = (TextView) findViewById(R.id.van);
		tabViews.add(vanTab);
		carTab = (TextView) findViewById(R.id.car);
		tabViews.add(carTab);
		cursorImage = (ImageView) findViewById(R.id.cursor);
		viewPager = (ViewPager) findViewById(R.id.viewPager);

		verifyButton = (TextView) findViewById(R.id.verifyButton);

	}

	@Override
	public String getToolbarTitle() {
		return "车辆信息";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissLoading();
		// The receiver is only unregistered when registerCarStateReceiver actually created it.
		if (carStateReceiver != null) {
			unregisterReceiver(carStateReceiver);
		}
	}

	/**
	 * The forms ask for permissions through this activity, so each form is handed the answer;
	 * every form checks its own request codes.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Each form receives every result and has to ignore request codes that are not its own.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		for (Fragment fragment : fragments) {
			fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Uploads one file on a background thread and handles the reply on the main thread. position
	 * is the uploadedPaths slot for this file.
	 */
	private class ImageUploadTask extends AsyncTask<File, String, String> {
		private int position;

		@Override
		protected String doInBackground(File... params) {
			String path = uploadFile(params);
			return path;
		}

		@Override
		protected void onPostExecute(String s) {
			onUploadResult(s);
		}

		public ImageUploadTask(int position) {
			this.position = position;
		}

		protected String uploadFile(File... files) {

			// FileUploader returns a string or null, and onUploadResult treats null as a failed
			// upload.
			String result = FileUploader.uploadFile(files[0],
					UrlConstants.getImageUploadUrl());
			return result;
		}

		protected void onUploadResult(String result) {
			super.onPostExecute(result);
			if (result == null) {
				dismissLoading();
				Toast.makeText(VehicleInfoActivity.this, "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
				// cancel(true) may interrupt tasks that are still running. Tasks that have already
				// finished are unaffected.
				for (int i = 0; i < uploadTasks.size(); i++) {
					ImageUploadTask task = uploadTasks.get(i);
					if (task != null) {
						task.cancel(true);
					}
				}
			} else {
				Gson gson = new Gson();
				ImageUpLoadResp uploadResp = gson.fromJson(result,
						ImageUpLoadResp.class);
				if (uploadResp != null && uploadResp.getError().equals("1")) {// 上传成功
					// 记录上传后的图片路径
					uploadedPaths[position] = uploadResp.getPath();

					// Results arrive through onPostExecute on the main thread, so these increments
					// do not race. The second success sends message 3000 for the handler to carry
					// on.
					uploadCount++;
					// 两张图片都已上传
					if (uploadCount == 2) {
						uploadHandler.sendEmptyMessage(3000);
					}
				} else {
					dismissLoading();
					Toast.makeText(VehicleInfoActivity.this, "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * 显示上传进度
	 */
	final void showUploadProgress() {
		// Shows the same loading dialog that a failed upload and onDestroy dismiss.
		showLoading("正在上传");
	}
}

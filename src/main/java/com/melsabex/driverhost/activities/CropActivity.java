package com.melsabex.driverhost.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.isseiaoki.simplecropview.CropImageView;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.ImageUpLoadResp;
import com.melsabex.driverhost.bean.response.PersonalDataResp;
import com.melsabex.driverhost.globle.UrlConstants;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.melsabex.driverhost.util.FileUploader;

import java.io.File;

/**
 * Crops the picture named by the "file" extra into the avatar: rotate, then save. Saving writes
 * APP_PIC_PATH/avatar.png, uploads it and stores it as the head image; RESULT_OK then tells the
 * caller. Needs storage permission; without it CropPermissionDialog offers the settings (88).
 */
public class CropActivity extends ToolbarActivity {

	CropImageView cropView;
	View progressBar;
	private TextView rotateView;
	private TextView saveView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);

		cropView = (CropImageView) findViewById(R.id.cropView);
		progressBar = findViewById(R.id.progressBar);
		rotateView = (TextView) findViewById(R.id.rotate);
		saveView = (TextView) findViewById(R.id.save);
		rotateView.setOnClickListener(new CropRotateListener(this));
		saveView.setOnClickListener(new CropSaveListener(this));

		checkStoragePermission();
	}

	/**
	 * Loads the picture when storage may be written, else asks for it (88).
	 */
	private void checkStoragePermission() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			loadImage();
		} else {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 88);
		}
	}

	/**
	 * CropViewListener hides the progress view once the picture is loaded or has failed.
	 */
	private void loadImage() {
		progressBar.setVisibility(View.VISIBLE);
		File file = new File(getIntent().getStringExtra("file"));
		cropView.startLoad(Uri.fromFile(file), new CropViewListener(this));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 88) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				loadImage();
			} else {
				new CropPermissionDialog(this, this, "权限提示", "存储权限未通过，请重新设置");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back from the settings: the permission is checked again whatever the result code.
		if (requestCode == 88) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				loadImage();
			} else {
				new CropPermissionDialog(this, this, "权限提示", "存储权限未通过，请重新设置");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissLoading();
	}

	@Override
	public String getToolbarTitle() {
		return "裁剪头像";
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return new BackClickListener(this);
	}

	/**
	 * Uploads the saved avatar off the main thread, then stores its server path as the head
	 * image (CropUploadCallback). The loading dialog opened by CropSaveListener stays up until
	 * then.
	 */
	class AvatarUploadTask extends AsyncTask<File, Void, String> {
		final CropActivity activity = CropActivity.this;

		@Override
		protected String doInBackground(File... files) {
			return FileUploader.uploadFile(files[0], UrlConstants.getImageUploadUrl());
		}

		@Override
		protected void onPostExecute(String result) {
			ImageUpLoadResp model = result == null ? null : new Gson().fromJson(result, ImageUpLoadResp.class);
			if (model == null || !"1".equals(model.getError())) {
				activity.dismissLoading();
				Toast.makeText(activity, "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
				return;
			}
			ApiService.editPersonalData(activity, model.getPath(),
					new CropUploadCallback(this, PersonalDataResp.class, "上传头像"));
		}
	}
}

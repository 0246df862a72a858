package com.melsabex.driverhost;

import android.app.Application;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.SDKInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide state; the static members are shared by all screens and last until the process
 * ends.
 */
public class MyApplication extends Application {

	private RequestQueue apiClient;

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	/**
	 * Created in onCreate, so addActivity and exitApp throw NullPointerException if called
	 * earlier. Nothing here removes entries.
	 */
	private static List<FragmentActivity> activityStack;
	public static int tripRecordId = -1;//计费行程的距离记录id

	public static double latitude;//纬度
	public static double longitude;//经度

	private static MyApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		SDKInitializer.initialize(getApplicationContext());
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);

		// 实例化单例对象
		instance = this;

		// sharedPreference
		prefs = getSharedPreferences("AppSP", MODE_PRIVATE);
		// Both save helpers share this one editor, and each put is committed at once.
		prefsEditor = prefs.edit();

		apiClient = Volley.newRequestQueue(getApplicationContext());

		activityStack = new ArrayList<>();
	}

	/*
	 * 记录已打开的界面
	 * */
	public static void addActivity(FragmentActivity activity){
		activityStack.add(activity);
	}

	/*
	 * 退出app：关闭所有已记录的界面并结束进程
	 * */
	public static void exitApp(){

		// Null entries are skipped. Screens that have already finished stay in the list.
		for (FragmentActivity activity:activityStack){
			if (activity != null){
				activity.finish();
			}
		}
		// Ends the process after asking each recorded screen to finish.
		System.exit(0);
	}

	/**
	 * Method to get the static instance
	 *
	 * @return MyApplication instance
	 */
	public static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	/**
	 * Method to get a persistent {@link RequestQueue} instance
	 *
	 * @return the request queue
	 */
	public RequestQueue getApiClient() {
		return apiClient;
	}

	/**
	 * Method to get the app's persistent {@link android.content.SharedPreferences} instance
	 *
	 * @return the app's SharedPreferences
	 */
	public SharedPreferences getPrefs() {
		return prefs;
	}

	/**
	 * Helper method to store a {@link java.lang.String} in the app's
	 * {@link android.content.SharedPreferences}.
	 *
	 * @param key   The key to store under
	 * @param value The value to store
	 */
	public void saveString(String key, String value) {
		prefsEditor.putString(key, value);
		// commit writes synchronously on the calling thread, and its result is ignored.
		prefsEditor.commit();
	}

	/**
	 * Helper method to store a boolean in the app's
	 * {@link android.content.SharedPreferences}.
	 *
	 * @param key   The key to store under
	 * @param value The value to store
	 */
	public void saveBoolean(String key, boolean value) {
		prefsEditor.putBoolean(key, value);
		prefsEditor.commit();
	}
}

package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.AlipayFetchDataResp;
import com.melsabex.driverhost.bean.response.WeChatPayResp;
import com.melsabex.driverhost.listeners.BackClickListener;

/**
 * Tops up the wallet: an amount, Alipay or WeChat, and the agreement box. The Alipay result comes
 * back through handler (ChargeHandler).
 */
public class ChargeActivity extends ToolbarActivity {
	/**
	 * Goods type of a balance top-up, sent as payWay/payType with both channels.
	 */
	private static final int RECHARGE_TYPE = 1;

	EditText amountInput;
	CheckBox alipayCheckBox;
	CheckBox wechatCheckBox;
	CheckBox agreeCheckBox;
	Handler handler = new ChargeHandler(this);
	private LinearLayout alipayLayout;
	private LinearLayout wechatLayout;
	private TextView submitView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge);
		bindViews();
		bindListeners();
	}

	private void bindViews() {
		amountInput = (EditText) findViewById(R.id.amountInput);
		alipayCheckBox = (CheckBox) findViewById(R.id.alipayCheckBox);
		wechatCheckBox = (CheckBox) findViewById(R.id.wechatCheckBox);
		agreeCheckBox = (CheckBox) findViewById(R.id.agreeCheckBox);
		alipayLayout = (LinearLayout) findViewById(R.id.alipayLayout);
		wechatLayout = (LinearLayout) findViewById(R.id.wechatLayout);
		submitView = (TextView) findViewById(R.id.submit);
	}

	private void bindListeners() {
		// The two boxes exclude each other, whether the box or its row is tapped.
		alipayCheckBox.setOnCheckedChangeListener(new ChargeCheckedFirstListener(this));
		wechatCheckBox.setOnCheckedChangeListener(new ChargeCheckedSecondListener(this));
		alipayLayout.setOnClickListener(new ChargeSelectFirstListener(this));
		wechatLayout.setOnClickListener(new ChargeSelectSecondListener(this));
		submitView.setOnClickListener(new ChargeSubmitListener(this));
	}

	/**
	 * Asks the server for a signed Alipay order of the typed amount; AlipayFetchCallback hands it
	 * to the Alipay client.
	 */
	final void payByAlipay() {
		showLoading("正在加载");
		ApiService.fetchAlipayData(this, RECHARGE_TYPE + "", amountInput.getText().toString(),
				MyApplication.getInstance().getPrefs().getString("user_id", ""),
				new AlipayFetchCallback(this, AlipayFetchDataResp.class, "支付宝充值"));
	}

	/**
	 * Asks the server for a WeChat prepay order of the typed amount; WeChatPayCallback sends it
	 * to the WeChat client.
	 */
	final void payByWeChat() {
		showLoading("正在加载");
		ApiService.payWithWeChat(this, RECHARGE_TYPE, amountInput.getText().toString(),
				MyApplication.getInstance().getPrefs().getString("user_id", ""),
				new WeChatPayCallback(this, WeChatPayResp.class, "微信充值"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissLoading();
	}

	@Override
	public String getToolbarTitle() {
		return "充值";
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return new BackClickListener(this);
	}
}

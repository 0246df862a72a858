/*
 * Stand-in for the libzxing CaptureActivity (the camera scanner is not rebuilt): instead of
 * scanning, the code is typed into a box; 确定 returns it as the scanner does, in extra "result".
 */
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scanner screen, built in code: a label, a box for the code and a confirm button.
 */
public class CaptureActivity extends Activity {
	EditText codeInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("扫一扫");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);

		TextView label = new TextView(this);
		label.setText("请输入设备上的二维码内容");
		root.addView(label);

		codeInput = new EditText(this);
		codeInput.setHint("二维码内容");
		codeInput.setSingleLine(true);
		root.addView(codeInput);

		Button confirm = new Button(this);
		confirm.setText("确定");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("result", codeInput.getText().toString());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		root.addView(confirm);

		setContentView(root);
	}
}

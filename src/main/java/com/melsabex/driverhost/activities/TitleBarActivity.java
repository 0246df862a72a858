/*
 * Adds a shared title bar to BaseActivity screens. It tints the status bar and, when a layout is
 * set, fills the title, back button and right-hand view from hook methods that subclasses
 * override. With the defaults there is no title text and no back listener, so the back button is
 * hidden, and the right-hand view is left untouched because there is no right text or icon.
 * animateTitleChange swaps the title by fading it out and, through TitleFadeListener, back in.
 */
package com.melsabex.driverhost.activities;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class TitleBarActivity extends BaseActivity {
	TextView titleText;
	private TextView rightTextView;
	private boolean rightVisible = false;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintColor(getResources().getColor(R.color.title_bar_bgcolor));
	}

	@Override
	public void setContentView(final int layoutResID) {
		super.setContentView(layoutResID);
		// The title and back button are optional in the layout, and each is skipped when not
		// found.
		titleText = (TextView) findViewById(R.id.title);
		if (titleText != null) {
			titleText.setText(getTitleText());
		}
		// 返回按钮
		LinearLayout backBtn = (LinearLayout) findViewById(R.id.back);
		if (backBtn != null) {
			View.OnClickListener onBackClickListener = getBackClickListener();
			// A null listener hides the back button but keeps its space, since INVISIBLE is used
			// rather than GONE.
			if (onBackClickListener == null) {
				backBtn.setVisibility(View.INVISIBLE);
			} else {
				backBtn.setVisibility(View.VISIBLE);
				backBtn.setOnClickListener(onBackClickListener);
			}
		}

		// The right-hand view is used when a subclass returns non-empty text or an icon resource
		// other than -1. getRightText must not return null, because equals is called on it.
		rightVisible = !getRightText().equals("") || getRightIconRes() != -1;
		// 右侧TextView
		rightTextView = (TextView) findViewById(R.id.rightText);
		// Unlike the title, the right-hand view is not null-checked, so a layout with right text
		// or an icon must contain R.id.rightText.
		if (rightVisible) {
			rightTextView.setVisibility(View.VISIBLE);
			if (!getRightText().equals("")) {
				rightTextView.setText(getRightText());
			}
			if (getRightClickListener() != null) {
				rightTextView.setOnClickListener(getRightClickListener());
			}
			int rightIconRes = getRightIconRes();
			if (rightIconRes != -1) {
				Drawable drawable = getResources().getDrawable(rightIconRes);
				// setCompoundDrawables needs explicit bounds, so the drawable's minimum size is
				// used.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				rightTextView.setCompoundDrawables(null, null, drawable, null);
			} else {
				rightTextView.setCompoundDrawables(null, null, null, null);
			}
		}

		// 右侧TextView
		rightTextView = (TextView) findViewById(R.id.rightText);
		if (rightVisible) {
			rightTextView.setVisibility(View.VISIBLE);
			if (!getRightText().equals("")) {
				rightTextView.setText(getRightText());
			}
			if (getRightClickListener() != null) {
				rightTextView.setOnClickListener(getRightClickListener());
			}
		}
	}

	public View.OnClickListener getBackClickListener() {
		return null;
	}

	public String getTitleText() {
		return "";
	}

	public int getRightIconRes() {
		return -1;
	}

	public String getRightText() {
		return "";
	}

	/**
	 * This reads the view found in setContentView, so it can only be called after a layout has
	 * been set.
	 */
	public String getRightTextContent() {
		return rightTextView.getText().toString();
	}

	public View.OnClickListener getRightClickListener() {
		return null;
	}

	public void animateTitleChange(String title) {
		// Without a title view the call does nothing.
		if (titleText != null) {
			ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(titleText, "alpha", 1f, 0f).setDuration(100L);
			fadeOutAnimator.addListener(new TitleFadeListener(this, title));
			fadeOutAnimator.start();
		}
	}
}

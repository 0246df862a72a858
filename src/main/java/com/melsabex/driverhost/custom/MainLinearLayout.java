package com.melsabex.driverhost.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * An entry tile of the home page, inflated from its layout.
 */
public class MainLinearLayout extends LinearLayout {

	public MainLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

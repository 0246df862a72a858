/*
 * Stand-in for the GridPasswordView library's GridPasswordView (not served): six digit cells over
 * a transparent number EditText that takes the typing; each digit shows as a dot.
 */
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends FrameLayout {

	/** Number of digits in a password. */
	private static final int LENGTH = 6;

	/** Told of every change of the password, and when all six digits are in. */
	public interface OnPasswordChangedListener {
		/** The password changed. */
		void onTextChanged(String psw);

		/** All six digits are in. */
		void onInputFinish(String psw);
	}

	private final TextView[] cells = new TextView[LENGTH];
	private final EditText input;
	private OnPasswordChangedListener listener;

	public GridPasswordView(Context context) {
		this(context, null);
	}

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;

		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		GradientDrawable frame = new GradientDrawable();
		frame.setColor(Color.WHITE);
		frame.setStroke((int) density, 0xffcccccc);
		row.setBackground(frame);
		for (int i = 0; i < LENGTH; i++) {
			TextView cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(Color.BLACK);
			cell.setTextSize(20);
			GradientDrawable border = new GradientDrawable();
			border.setStroke((int) density, 0xffcccccc);
			cell.setBackground(border);
			row.addView(cell, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
			cells[i] = cell;
		}
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		input.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
		input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(LENGTH)});
		input.setBackground(null);
		input.setPadding(0, 0, 0, 0);
		input.setMinHeight(0);
		input.setHighlightColor(Color.TRANSPARENT);
		input.setTextColor(Color.TRANSPARENT);
		input.setCursorVisible(false);
		input.setLongClickable(false);
		input.addTextChangedListener(new CellWatcher());
		addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The digits typed so far. */
	public String getPassWord() {
		return input.getText().toString();
	}

	/** Clears the password. */
	public void clearPassword() {
		input.setText("");
	}

	public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
		this.listener = listener;
	}

	/** Fills the cells from the input and tells the listener. */
	private class CellWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String psw = s.toString();
			for (int i = 0; i < LENGTH; i++) {
				cells[i].setText(i < psw.length() ? "●" : "");
			}
			if (listener != null) {
				listener.onTextChanged(psw);
				if (psw.length() == LENGTH) {
					listener.onInputFinish(psw);
				}
			}
		}
	}
}

package com.melsabex.driverhost.component;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Guide page transition: a page shrinks to 85% and fades to half as it moves off screen.
 */
public class GuidePageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.85f;
	private static final float MIN_ALPHA = 0.5f;

	@Override
	public void transformPage(View page, float position) {
		if (position < -1 || position > 1) {
			page.setAlpha(0f);
			return;
		}
		float visible = 1 - Math.abs(position);
		float scale = MIN_SCALE + (1 - MIN_SCALE) * visible;
		page.setScaleX(scale);
		page.setScaleY(scale);
		page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * visible);
	}
}

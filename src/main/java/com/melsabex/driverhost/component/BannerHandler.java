package com.melsabex.driverhost.component;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;

import com.melsabex.driverhost.fragments.HomeFragment;

import java.lang.ref.WeakReference;

/**
 * Turns the home banner every 4 s. Message 1 moves the pager to its next page once it has an
 * adapter and posts itself again, until the fragment is gone or its activity is finishing.
 */
public class BannerHandler extends Handler {
	private final WeakReference<HomeFragment> fragmentRef;

	public BannerHandler(WeakReference<HomeFragment> fragmentRef) {
		super(Looper.getMainLooper());
		this.fragmentRef = fragmentRef;
	}

	@Override
	public void handleMessage(Message msg) {
		HomeFragment fragment = fragmentRef.get();
		if (msg.what != 1 || fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		ViewPager pager = fragment.viewPager;
		if (pager != null && pager.getAdapter() != null) {
			pager.setCurrentItem(pager.getCurrentItem() + 1);
		}
		// Posted again even before the banners arrive, so turning starts once they do.
		sendEmptyMessageDelayed(1, 4000L);
	}
}

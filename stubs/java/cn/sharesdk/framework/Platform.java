/*
 * Stand-in for the ShareSDK share service's Platform (the service is not rebuilt): a share target
 * that records what it is asked to share and answers onComplete on the main thread.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * One share target (WeChat friends, WeChat moments, QQ), found by ShareSDK.getPlatform.
 */
public class Platform {
	/** Share type: a web page link with title, text and image. */
	public static final int SHARE_WEBPAGE = 4;
	/** Action code of share, passed to the listener. */
	public static final int ACTION_SHARE = 9;

	private final String name;
	private PlatformActionListener listener;

	protected Platform(Context context, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Records the share in ShareSDK.getShared(), then answers the listener's onComplete on the
	 * main thread.
	 */
	public void share(ShareParams params) {
		params.platform = name;
		ShareSDK.SHARED.add(params);
		final PlatformActionListener current = listener;
		if (current != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					current.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
				}
			});
		}
	}

	/**
	 * What to share; each platform's ShareParams extends this one.
	 */
	public static class ShareParams {
		String platform;
		private int shareType;
		private String title;
		private String text;
		private String url;
		private String titleUrl;
		private String imageUrl;

		/** The name of the platform it was shared to (null before it is shared). */
		public String getPlatform() {
			return platform;
		}

		public int getShareType() {
			return shareType;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getTitleUrl() {
			return titleUrl;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
	}
}

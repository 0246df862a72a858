/*
 * Share-platform dialog that builds webpage share parameters for Wechat, Wechat Moments and QQ and
 * sends them through ShareSDK. Each platform gets its own action listener, which reaches the
 * fragment through listener.fragment to show result toasts. MineFragment initialises ShareSDK in
 * initView before this dialog can be opened.
 */
package com.melsabex.driverhost.fragments;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melsabex.driverhost.custom.SharePlatformDialog;

// 分享弹出框
class ShareDialog extends SharePlatformDialog {
	/**
	 * Back reference the platform listeners follow to the fragment's activity for their toasts.
	 */
	final ShareClickListener listener;

	ShareDialog(ShareClickListener listener, Context context, boolean cancelable) {
		super(context, cancelable);
		this.listener = listener;
	}

	@Override
	public void shareToWechat() {
		// 分享微信
		Wechat.ShareParams wechatShareParams = new Wechat.ShareParams();
		// 分享类型
		wechatShareParams.setShareType(Platform.SHARE_WEBPAGE);
		// 标题
		wechatShareParams.setTitle("示例用车司机端");
		// 内容
		wechatShareParams.setText("一款网约车平台");
		// 跳转的url
		wechatShareParams.setUrl("http://api.rideapp.example/app/install/download");
		// 图片url
		wechatShareParams.setImageUrl("http://dcn.rideapp.example/Images/shareFX.png");

		// The platform is looked up by name with the dialog's context, and the listener is set
		// before share so completion, error and cancel reach it.
		Platform wechat = ShareSDK.getPlatform(getContext(), Wechat.NAME);
		wechat.setPlatformActionListener(new WechatShareListener(this));
		wechat.share(wechatShareParams);
	}

	@Override
	public void shareToMoments() {
		// 分享朋友圈
		WechatMoments.ShareParams wechatShareParams = new WechatMoments.ShareParams();
		// 分享类型
		wechatShareParams.setShareType(Platform.SHARE_WEBPAGE);
		// 图片url
		wechatShareParams.setImageUrl("http://dcn.rideapp.example/Images/AppLogo.png");

		// 标题
		wechatShareParams.setTitle("示例用车司机端");
		// 内容
		wechatShareParams.setText("一款网约车平台");
		// 跳转的url
		wechatShareParams.setUrl("http://api.rideapp.example/app/install/download");
		// 图片url
		wechatShareParams.setImageUrl("http://dcn.rideapp.example/Images/shareFX.png");


		// Moments uses its own WechatMoments platform and params class even though the fields
		// match the Wechat share.
		Platform wechatMoments = ShareSDK.getPlatform(getContext(), WechatMoments.NAME);
		wechatMoments.setPlatformActionListener(new WechatMomentsShareListener(this));
		wechatMoments.share(wechatShareParams);
	}

	@Override
	public void shareToQQ() {
		// 分享QQ
		QQ.ShareParams qqShareParams = new QQ.ShareParams();
		// 设置分享参数
		qqShareParams.setTitle("示例用车司机端");
		qqShareParams.setTitleUrl("http://api.rideapp.example/app/install/download"); // 标题的超链接
		qqShareParams.setText("一款网约车平台");
		qqShareParams.setImageUrl("http://dcn.rideapp.example/Images/shareFX.png");

		// Same lookup-then-listen order as the Wechat paths, with QQShareListener reporting the
		// result.
		Platform qq = ShareSDK.getPlatform(getContext(), QQ.NAME);
		qq.setPlatformActionListener(new QQShareListener(this));
		qq.share(qqShareParams);
	}
}

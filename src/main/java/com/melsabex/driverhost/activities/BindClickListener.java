/*
 * Handles the bind button on BindEquipmentActivity. When the network is available and the activity
 * reports a valid id, it shows a loading dialog and sends the entered equipment id to
 * ApiService.bindObd. BindObdCallback receives the BindOBDResp result.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.BindOBDResp;
import com.melsabex.driverhost.custom.LoadingDialog;
import com.melsabex.driverhost.util.NetworkUtils;

class BindClickListener implements View.OnClickListener {
	final BindEquipmentActivity activity;

	BindClickListener(BindEquipmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// With no network, or an id the activity rejects, the click does nothing.
		if (NetworkUtils.isNetworkAvailable(activity)) {
			if (activity.isValidId()) {
				// The loading dialog is stored on the activity as loadingDialog before the request is
				// sent.
				activity.loadingDialog = new LoadingDialog(activity, "正在绑定", false);
				ApiService.bindObd(activity, activity.equipIdInput
						.getText().toString(), new BindObdCallback(
						this, BindOBDResp.class, "绑定OBD"));
			}
		}
	}
}

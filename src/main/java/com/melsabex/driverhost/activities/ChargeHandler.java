/*
 * Receives the payment outcome on the main thread and chooses the next step from its status
 * string. Status "9000" reports the trade to the server through ApiService.syncAlipayData with an
 * AlipaySyncCallback. Status "6001" opens PayCancelDialog, and any other status opens
 * PayErrorDialog. Messages other than what 1 are ignored.
 */
package com.melsabex.driverhost.activities;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melsabex.driverhost.bean.response.AlipaySyncResp;
import com.melsabex.driverhost.bean.response.PayResult;
import com.melsabex.driverhost.api.ApiService;

import java.util.Map;

class ChargeHandler extends Handler {

    final ChargeActivity activity;

    ChargeHandler(ChargeActivity act) {
        super();
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj is the Map<String, String> that AlipayPayRunnable stored; the cast is
                // unchecked and relies on that pairing.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // TextUtils.equals treats a null status as unequal to both codes, so a null status
                // falls through to the error dialog.
                if (TextUtils.equals(resultStatus , "9000")) {
                    AlipaySyncCallback callback = new AlipaySyncCallback(this, AlipaySyncResp.class, "支付宝同步服务器");
                    // The amount is read from amountInput at this moment, while the trade numbers,
                    // timestamp and status come from the parsed PayResult.
                    ApiService.syncAlipayData(activity,
                            "",
                            activity.amountInput.getText().toString(),
                            payResult.getTradeNo(),
                            payResult.getOutTradeNo(),
                            payResult.getTimeStamp(),
                            payResult.getResultStatus(), callback);
                } else if (TextUtils.equals(resultStatus , "6001")) {
                    new PayCancelDialog(this, activity, "", "").show();
                } else {
                    new PayErrorDialog(this, activity, "", "").show();
                }
                break;
            default:
                break;
        }
    }
}

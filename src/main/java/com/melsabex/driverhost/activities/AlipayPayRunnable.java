/*
 * Runs the SDK payment call on a worker thread and posts the resulting string map to the
 * ChargeActivity's handler as a message with what 1, which is the case ChargeHandler parses.
 */
package com.melsabex.driverhost.activities;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AlipayPayRunnable implements Runnable {

    final String payInfo;
    final AlipayFetchCallback parent;

    AlipayPayRunnable(AlipayFetchCallback callback, String info) {
        parent = callback;
        payInfo = info;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(parent.activity);
        Map<String, String> result = alipay.payV2(payInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // The result goes through the handler so that the dialogs and network call that follow run
        // in handleMessage, not on this worker thread.
        parent.activity.handler.sendMessage(msg);
    }
}

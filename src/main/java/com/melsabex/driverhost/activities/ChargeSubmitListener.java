/*
 * Checks the charge form before payment starts. An empty amount or an unchecked agreement box
 * stops with a toast. Otherwise the checked method decides between payByAlipay and payByWeChat; if
 * neither box is checked, nothing happens.
 */
package com.melsabex.driverhost.activities;

import android.view.View;
import android.widget.Toast;

import com.melsabex.driverhost.util.EmptyChecker;

class ChargeSubmitListener implements View.OnClickListener {

    final ChargeActivity activity;

    ChargeSubmitListener(ChargeActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        // The amount is checked first, so an empty amount is reported even when the agreement is
        // also unchecked.
        if (EmptyChecker.isEmpty(activity.amountInput.getText().toString())) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!activity.agreeCheckBox.isChecked()) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return;
        }

        // Alipay is tested first, so it wins if both boxes were checked at once.
        if (activity.alipayCheckBox.isChecked()) {
            activity.payByAlipay();
        } else if (activity.wechatCheckBox.isChecked()){
            activity.payByWeChat();
        }
    }
}

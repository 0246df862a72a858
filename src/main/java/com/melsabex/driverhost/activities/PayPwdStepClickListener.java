/*
 * Next-button handler that takes FixPayPwdActivity through three steps kept in the activity's mode
 * string. In "OLD" it stores the current password, in "NEW" the new one, and in "CONFIRM" it
 * compares the repeat with the new password. Each step clears the grid and changes the prompt. A
 * mismatch goes back to "NEW", and a match opens MyWalletActivity.
 */
package com.melsabex.driverhost.activities;

import android.view.View;
import android.widget.Toast;

import com.melsabex.driverhost.globle.MiniCup;

class PayPwdStepClickListener implements View.OnClickListener{
	private final FixPayPwdActivity activity;

	PayPwdStepClickListener(FixPayPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        // A mode outside the three strings makes the click do nothing.
        if (activity.mode.equals("OLD")) {
            activity.oldPassword = activity.pwdView.getPassWord();
            activity.noticeText.setText("请输入新的支付密码");
            activity.pwdView.clearPassword();
            activity.mode = "NEW";
        } else if (activity.mode.equals("NEW")) {
            activity.newPassword = activity.pwdView.getPassWord();
            activity.noticeText.setText("请确认新密码");
            activity.pwdView.clearPassword();
            activity.mode = "CONFIRM";
            activity.nextButton.setText("确认");
        } else if (activity.mode.equals("CONFIRM")) {
            activity.confirmPassword = activity.pwdView.getPassWord();
            if (!activity.confirmPassword.equals(activity.newPassword)) {
                Toast.makeText(activity, "密码输入有误，请重新尝试", Toast.LENGTH_SHORT).show();
                activity.pwdView.clearPassword();
                activity.noticeText.setText("请输入新的支付密码");
                // Going back to NEW keeps oldPassword, so the user enters only the new password
                // and its repeat again, and the button label changes from "确认" back to "下一步".
                activity.mode = "NEW";
                activity.nextButton.setText("下一步");
            } else {
                MiniCup.startActivity(activity, MyWalletActivity.class);
            }
        }
    }
}

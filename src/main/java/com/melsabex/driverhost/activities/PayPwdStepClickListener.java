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
        if (activity.step.equals("OLD")) {
            activity.oldPassword = activity.passwordView.getPassWord();
            activity.hintView.setText("请输入新的支付密码");
            activity.passwordView.a();
            activity.step = "NEW";
        } else if (activity.step.equals("NEW")) {
            activity.newPassword = activity.passwordView.getPassWord();
            activity.hintView.setText("请确认新密码");
            activity.passwordView.a();
            activity.step = "CONFIRM";
            activity.actionButton.setText("确认");
        } else if (activity.step.equals("CONFIRM")) {
            activity.confirmPassword = activity.passwordView.getPassWord();
            if (!activity.confirmPassword.equals(activity.newPassword)) {
                Toast.makeText(activity, "密码输入有误，请重新尝试", Toast.LENGTH_SHORT).show();
                activity.passwordView.a();
                activity.hintView.setText("请输入新的支付密码");
                activity.step = "NEW";
                activity.actionButton.setText("下一步");
            } else {
                MiniCup.startActivity(activity, MyWalletActivity.class);
            }
        }
    }
}

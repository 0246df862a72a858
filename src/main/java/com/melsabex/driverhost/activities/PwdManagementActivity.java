/*
 * Password management screen with a title bar labelled 密码管理 and a back button handled by
 * BackClickListener; fixPwd opens FixPayPwdActivity and findPwd opens FindPayPwdActivity.
 */
package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.view.View;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.globle.MiniCup;
import com.melsabex.driverhost.listeners.BackClickListener;

public class PwdManagementActivity extends TitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_management);
    }

    @Override
    public String getTitleText() {
        return "密码管理";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }

    /**
     * Takes a View so it matches the handler signature a layout onClick attribute needs; the
     * argument is unused.
     */
    public void fixPwd(View view) {
        MiniCup.startActivity(this,FixPayPwdActivity.class);
    }

    public void findPwd(View view) {
        MiniCup.startActivity(this,FindPayPwdActivity.class);
    }
}

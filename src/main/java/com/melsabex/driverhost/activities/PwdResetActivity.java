/*
 * Form for resetting the withdrawal password: the user picks a security question, types the answer
 * and enters a six-digit password twice. confirm checks these in order and stops at the first
 * failure with a toast. If all checks pass and the network is available, it shows a loading state
 * and sends the question index and the answer through ApiService.setSecurityQuestion, leaving the
 * reply to PwdResetVerifyCallback.
 */
package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.ErrorResp;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.melsabex.driverhost.util.EmptyChecker;
import com.melsabex.driverhost.util.NetworkUtils;
import com.jungly.gridpasswordview.GridPasswordView;

public class PwdResetActivity extends TitleBarActivity {

    EditText answerInput;
    GridPasswordView pwdInput;
    private GridPasswordView pwdConfirmInput;
    private AppCompatSpinner questionSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_reset);
        initViews();
    }

    private void initViews() {
        questionSpinner = (AppCompatSpinner) findViewById(R.id.question);
        answerInput = (EditText) findViewById(R.id.answer);
        pwdInput = (GridPasswordView) findViewById(R.id.pswView);
        pwdConfirmInput = (GridPasswordView) findViewById(R.id.pswView2);
    }

    @Override
    public String getTitleText() {
        return "重置提现密码";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }

    public void confirm(View view) {
        int pos = questionSpinner.getSelectedItemPosition();
        // Position 0 counts as no choice and positions 1 to 6 as questions; position 3, for
        // example, passes and is sent as index 2 by pos - 1 below.
        if (pos <= 0 || pos >= 7) {
            Toast.makeText(this, "请选择密保问题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (EmptyChecker.isEmpty2(answerInput.getText().toString())) {
            Toast.makeText(this, "请输入密保答案", Toast.LENGTH_SHORT).show();
            return;
        }
        // Anything other than exactly six characters, including an empty grid, is rejected.
        if (pwdInput.getPassWord().length() != 6) {
            Toast.makeText(this, "请输入提现密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (pwdConfirmInput.getPassWord().length() != 6) {
            Toast.makeText(this, "请再次输入提现密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // On a mismatch only the confirmation grid is cleared, so the first entry stays for
        // another try.
        if (!pwdInput.getPassWord().equals(pwdConfirmInput.getPassWord())) {
            Toast.makeText(this, "密码输入不一致，请重新输入", Toast.LENGTH_SHORT).show();
            pwdConfirmInput.clearPassword();
            return;
        }

        // When offline the method returns before showing the loading state, so no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) return;
        showLoading("正在设置");
        // The spinner position becomes a zero-based question index, while the callback receives
        // the raw position.
        ApiService.setSecurityQuestion(this,
                pos - 1,
                answerInput.getText().toString(),
                new PwdResetVerifyCallback(this, ErrorResp.class, "验证密保问题", pos));
    }
}

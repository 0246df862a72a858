/*
 * Shows a notice that the user's details were submitted for review, with a toolbar title and a
 * click listener on the whole notice text.
 */
package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melsabex.driverhost.R;

public class AuthenticationActivity extends ToolbarActivity {

    private TextView infoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);

        infoView = (TextView) findViewById(R.id.info);

        infoView.setText("您好，您的信息已经提交给ABC客服，在一个工作日内将为您审核完成，" +
                "并以短信方式通知您，请耐心等候，点击拨打客服电话:000-00000000");

        // Tapping anywhere on the notice text goes to CallClickListener2.
        infoView.setOnClickListener(new CallClickListener2(this));
    }

    @Override
    public String getToolbarTitle() {
        return "提交审核";
    }

    public void call(View view) {
    }
}

/*
 * Hub screen for driver monitoring. Five circle buttons open alert notices or hand off to listener
 * classes for OBD, assumption, route records and cloud checks. onCreate loads driver info through
 * a DriverInfoCallback when the network is available. dispatchTouchEvent gates every touch release
 * on a stored "obdid": while none is stored, no click reaches any view in this window.
 */
package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.DriverInfoResp;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.melsabex.driverhost.listeners.StartActivityClickListener;
import com.melsabex.driverhost.util.EmptyChecker;
import com.melsabex.driverhost.util.NetworkUtils;

public class IntelligentMonitoringActivity extends TitleBarActivity {

    private TextView
            circle1View,
            circle2View,
            circle3View,
            circle4View,
            circle5View;

    private TextView circleView;

    DriverInfoResp driverInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_monitoring);
        bindViews();
        loadDriverInfo();
        setListeners();
    }

    private void loadDriverInfo() {
        // With no network, only a toast is shown and no driver info is requested.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "暂无网络", Toast.LENGTH_SHORT).show();
        } else {
            ApiService.getDriverInfo(this, new DriverInfoCallback(
                    this, DriverInfoResp.class, "获取司机信息"));
        }
    }

    private void setListeners() {
        circle1View.setOnClickListener(new StartActivityClickListener(this, AlertNoticeActivity.class));
        circle2View.setOnClickListener(new MonitoringObdClickListener(this));
        circle3View.setOnClickListener(new OpenAssumptionClickListener(this));
        circle4View.setOnClickListener(new RouteRecordClickListener(this));
        circle5View.setOnClickListener(new OpenCloadCheckClickListener(this));
    }

    private void bindViews() {
        circle1View = (TextView) findViewById(R.id.circle1);
        circle2View = (TextView) findViewById(R.id.circle2);
        circle3View = (TextView) findViewById(R.id.circle3);
        circle4View = (TextView) findViewById(R.id.circle4);
        circle5View = (TextView) findViewById(R.id.circle5);
        circleView = (TextView) findViewById(R.id.circle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ret starts as true, so a swallowed release is still reported as handled.
        boolean ret = true;
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The obdid preference defaults to "". When EmptyChecker.isEmpty2 reports the value as
            // empty, the ACTION_UP is never passed on, so click listeners, which fire on release,
            // do not run, and a BindEquipmentDialog opens on every release.
            if (EmptyChecker.isEmpty2(MyApplication.getInstance().getPrefs().getString("obdid", ""))) {
                new BindEquipmentDialog(this, this, "提示", "当前未绑定OBD设备，是否立即绑定？");
            }else{
                ret = super.dispatchTouchEvent(ev);
            }
        }else{
            // Presses, moves and every other action are always passed on, so views still show
            // pressed states.
            ret = super.dispatchTouchEvent(ev);
        }

        return ret;
    }

    @Override
    public String getTitleText() {
        return "智能监护";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }
}

/*
 * Shows a driver's cloud fuel-consumption figures for a chosen date range. onCreate looks up the
 * views, reads the driver record passed in the "data" extra, sets both range ends to today, fills
 * the avatar and plate number, and requests the data. When the range starts before today and ends
 * today, a second request for today alone goes to a merge callback, and isSecondQuery records that
 * split. The start and end date views get their own click listeners.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.DriverInfoResp;
import com.melsabex.driverhost.bean.response.YunyouhaoResp;
import com.melsabex.driverhost.globle.UrlConstants;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;

public class AssumptionActivity extends ToolbarActivity {

    YunyouhaoResp detail;
    YunyouhaoResp summary;

    private RoundedImageView iconView;
    private TextView plateNumberView;
    TextView costView;
    TextView totalFuelView;
    TextView cleanFuelView;
    TextView drivingMileageView;
    TextView drivingTimeView;
    TextView rapidAccelView;
    TextView rapidDecelView;
    TextView fuelRefillView;

    private DriverInfoResp driverInfo;
    TextView fromTimeView;
    TextView toTimeView;
    /**
     * The chosen range; both start as copies of today, and comparisons with today use exact
     * millisecond values.
     */
    Date fromDate;
    Date toDate;
    /**
     * The moment captured in initDates, used as the reference for "ends today".
     */
    Date today;
    private Date weekAgo;
    /**
     * True only while a range has been split into two requests.
     */
    boolean isSecondQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assumption);

        findViews();
        // readIntent must run before initDates, which reads driverInfo for the avatar and plate.
        readIntent();
        initDates();

        requestFuelCost();

        bindClicks();
    }

    private void bindClicks() {
        fromTimeView.setOnClickListener(new AssumptionStartDateClickListener(this));
        toTimeView.setOnClickListener(new DatePickerClickListener(this));
    }

    final void requestFuelCost() {
        showLoading("正在请求");

        // The deprecated Date getters count years from 1900 and months from 0, so January becomes
        // month 1; parts are not zero-padded, so day 5 is sent as "5".
        int year = 1900 + fromDate.getYear();
        int month = fromDate.getMonth() + 1;
        int day = fromDate.getDate();
        String start = year + "-" + month +  "-"+ day;

        year = 1900 + toDate.getYear();
        month = toDate.getMonth() + 1;
        day = toDate.getDate();
        String end = year + "-" + month + "-" + day;

        // No split when the range starts today or does not end today; for example from three days
        // ago to today gives true, while today to today gives false.
        if(fromDate.getTime() == today.getTime() || toDate.getTime() != today.getTime()){
            isSecondQuery = false;
        }else{
            isSecondQuery = true;
        }
        ApiService.getYunYouHaoDevices(this, start, end, new OilDataCallback(this, JSONArray.class, "云油耗"));

        // A range that ends today also queries today on its own
        if(fromDate.getTime() == today.getTime() || toDate.getTime() != today.getTime()){
            isSecondQuery = false;
        }else{
            isSecondQuery = true;
            // The extra request uses the end date as both start and end, so it covers only today,
            // and its result goes to the merge callback.
            ApiService.getYunYouHaoDevices(this, end, end, new OilDataMergeCallback(this, JSONArray.class, "云油耗第二次"));
        }
    }


    private void findViews() {
        iconView = (RoundedImageView) findViewById(R.id.icon);
        plateNumberView = (TextView) findViewById(R.id.plate_number);
        costView = (TextView) findViewById(R.id.cost);
        totalFuelView = (TextView) findViewById(R.id.zongyouhao);
        cleanFuelView = (TextView) findViewById(R.id.qingjunyouhao);
        drivingMileageView = (TextView) findViewById(R.id.xingshilicheng);
        drivingTimeView = (TextView) findViewById(R.id.xingcheshichang);
        rapidAccelView = (TextView) findViewById(R.id.jijiasu);
        rapidDecelView = (TextView) findViewById(R.id.jijiansu);
        fuelRefillView = (TextView) findViewById(R.id.jijiayou);
        fromTimeView = (TextView) findViewById(R.id.fromTime);
        toTimeView = (TextView) findViewById(R.id.toTime);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Left null when there is no intent; initDates reads it regardless.
            driverInfo = (DriverInfoResp) intent.getSerializableExtra("data");
        }
    }


    private void initDates() {
        // Display format is zero-padded, unlike the request strings built in requestFuelCost.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        today = calendar.getTime();
        // Clones keep fromDate and toDate independent of today, so changing a range end cannot
        // move the reference used in requestFuelCost.
        fromDate = (Date) today.clone();
        toDate = (Date) today.clone();
        Log.e("TAG",today.getTime()+":"+fromDate.getTime()+":"+toDate.getTime());
        String endTime = sdf.format(today);

        calendar.set(Calendar.DATE, today.getDate() - 7);
        weekAgo = calendar.getTime();
        String startTime = sdf.format(weekAgo);

        // Both views show today, matching the initial fromDate and toDate.
        toTimeView.setText(endTime);
        fromTimeView.setText(endTime);

        String headImage = driverInfo.getHeadimg();
        // The avatar URL is the image base URL plus headimg; icon_head is shown while loading and
        // when the load fails.
        Picasso.with(this).load(UrlConstants.getImageBaseUrl() + headImage).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into(iconView);

        String carNum = driverInfo.getCarnum();
        plateNumberView.setText("[" + carNum + "]");
    }



    @Override
    public String getToolbarTitle() {
        return "云油耗";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }
}

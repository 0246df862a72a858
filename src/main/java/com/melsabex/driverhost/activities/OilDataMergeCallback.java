/*
 * Handles the second fuel response for AssumptionActivity. It parses the first JSON object into
 * detail and, when isSecondQuery is set, shows the sum of summary and detail for each figure.
 * summary is the value OilDataCallback stored from the first response. Unlike OilDataCallback,
 * this class dismisses the loading dialog before the activity-state check and prints the totals
 * without FormatUtils.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.YunyouhaoResp;
import com.melsabex.driverhost.globle.GsonObjHelper;
import com.melsabex.driverhost.globle.MiniCup;
import com.melsabex.driverhost.util.EmptyChecker;

import org.json.JSONArray;
import org.json.JSONObject;

class OilDataMergeCallback extends ResponseHandler<JSONArray> {
    final AssumptionActivity activity;

    OilDataMergeCallback(AssumptionActivity activity, Class clazz, String tag) {
        super(clazz, tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray jsonArray) {
        // Dismissing first means the dialog closes even when the activity check below fails.
        activity.dismissLoading();
        if (MiniCup.checkActivityState(activity)) {
            try {
                JSONObject json = jsonArray.getJSONObject(0);
                if (!EmptyChecker.isEmpty2(json)) {
                    activity.detail = ((YunyouhaoResp) GsonObjHelper.getEntity(json.toString(),
                            YunyouhaoResp.class));
                    // With isSecondQuery false, detail is stored but nothing on screen changes.
                    if ((activity.isSecondQuery) && (!EmptyChecker.isEmpty2(activity.detail))) {
                        // Each figure is summary plus detail; for example, fees of 120.5 and 30.0
                        // show as 150.5.
                        float totalOilFee = activity.summary.getOilFee()
                                + activity.detail.getOilFee();
                        // Totals go straight through StringBuilder.append(float), so they use
                        // Float.toString form. Values below 0.001 therefore appear in scientific
                        // notation such as 1.0E-4.
                        activity.costView.setText(new StringBuilder().append(totalOilFee).append(
                                "").toString());

                        float totalOilCount = activity.summary.getOilCount()
                                + activity.detail.getOilCount();
                        activity.totalFuelView.setText(new StringBuilder().append(totalOilCount)
                                .append("").toString());

                        float totalDistance = activity.summary.getDistance()
                                + activity.detail.getDistance();
                        activity.drivingMileageView.setText(new StringBuilder().append(
                                totalDistance).append("").toString());

                        // Consumption uses the combined totals rather than averaging the two
                        // ratios. For example, 10 over 100 plus 2 over 100 gives 12/200 = 0.06,
                        // and a zero total distance gives 0.
                        float cleanFueled = totalDistance == 0.0F ? 0.0F : totalOilCount
                                / totalDistance;
                        activity.cleanFuelView.setText(new StringBuilder().append(cleanFueled)
                                .append("").toString());

                        float totalFire = activity.summary.getFireTime() + activity.detail.getFireTime();
                        activity.drivingTimeView.setText(new StringBuilder().append(totalFire)
                                .append("").toString());

                        // The counts are added as floats and truncated once, so 1.5 + 1.5 gives 3
                        // rather than 2.
                        int rapidAccel = (int) (activity.summary.getUpSeepCount() + activity.detail.getUpSeepCount());
                        activity.rapidAccelView.setText(new StringBuilder().append(rapidAccel)
                                .append("").toString());

                        int rapidDecel = (int) (activity.summary.getDownSeepCount() + activity.detail.getDownSeepCount());
                        activity.rapidDecelView.setText(new StringBuilder().append(rapidDecel)
                                .append("").toString());

                        int refillCount = (int) (activity.summary.getHurryOilCount() + activity.detail.getHurryOilCount());
                        activity.fuelRefillView.setText(new StringBuilder().append(refillCount)
                                .append("").toString());
                    }
                } else {
                    Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Parse failures, including an empty array, are only logged, with no toast.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
    }
}

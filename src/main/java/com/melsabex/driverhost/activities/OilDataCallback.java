/*
 * Handles the first fuel-summary response for AssumptionActivity. It parses the first JSON object
 * into a YunyouhaoResp and stores it as summary. Unless isSecondQuery is set, it writes the fee,
 * fuel, mileage, consumption, driving time and event counts into the activity's views. When
 * isSecondQuery is set, only summary is stored, and OilDataMergeCallback reads it to add the
 * detail response.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.YunyouhaoResp;
import com.melsabex.driverhost.globle.GsonObjHelper;
import com.melsabex.driverhost.globle.MiniCup;
import com.melsabex.driverhost.util.EmptyChecker;
import com.melsabex.driverhost.util.FormatUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class OilDataCallback extends ResponseHandler<JSONArray> {
    final AssumptionActivity activity;

    OilDataCallback(AssumptionActivity activity, Class clazz, String tag) {
        super(clazz, tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray jsonArray) {
        // Nothing happens unless MiniCup.checkActivityState accepts the activity, not even
        // dismissing the loading dialog.
        if (MiniCup.checkActivityState(activity)) {
            activity.dismissLoading();
            try {
                // Only the first array element is read. An empty array throws JSONException, which
                // is caught below and leaves the views unchanged.
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                // An empty object counts as a failed request and shows a toast.
                if (!EmptyChecker.isEmpty2(jsonObject)) {
                    activity.summary = ((YunyouhaoResp) GsonObjHelper.getEntity(
                            jsonObject.toString(), YunyouhaoResp.class));
                    if (!activity.isSecondQuery) {
                        activity.costView.setText(new StringBuilder().append(
                                FormatUtils.formatFloat(activity.summary.getOilFee())).append("")
                                .toString());
                        activity.totalFuelView.setText(new StringBuilder().append(
                                FormatUtils.formatFloat(activity.summary.getOilCount())).append("")
                                .toString());
                        activity.drivingMileageView.setText(new StringBuilder().append(
                                FormatUtils.formatFloat(activity.summary.getDistance())).append("")
                                .toString());

                        // Consumption is fuel divided by distance, guarded against zero distance.
                        // For example, 12 fuel over 150 distance gives 0.08, while 0 distance
                        // shows 0 instead of NaN or infinity.
                        float cleanFueled = activity.summary.getDistance() == 0.0F ? 0.0F
                                : activity.summary.getOilCount() / activity.summary.getDistance();
                        activity.cleanFuelView.setText(new StringBuilder()
                                .append(FormatUtils.formatFloat(cleanFueled)).append("").toString());
                        activity.drivingTimeView.setText(new StringBuilder().append(
                                FormatUtils.formatFloat(activity.summary.getFireTime())).append("")
                                .toString());
                        // The event counts arrive as floats and are cast to int, which truncates,
                        // so 3.9 shows as 3.
                        activity.rapidAccelView.setText(new StringBuilder()
                                .append((int) activity.summary.getUpSeepCount()).append("")
                                .toString());
                        activity.rapidDecelView.setText(new StringBuilder()
                                .append((int) activity.summary.getDownSeepCount()).append("")
                                .toString());
                        activity.fuelRefillView.setText(new StringBuilder()
                                .append((int) activity.summary.getHurryOilCount()).append("")
                                .toString());
                    }
                } else {
                    Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any parse or view error is only logged, and the views keep their earlier values.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        // On a network error the dialog is dismissed and the toast shown without the
        // activity-state check that onSuccess uses.
        activity.dismissLoading();
        Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
    }
}

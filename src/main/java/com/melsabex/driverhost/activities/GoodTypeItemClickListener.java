/*
 * Item click handler for the goods-type list: it takes the brand at the clicked position from the
 * activity's stored response, returns it as the "data" extra with RESULT_OK, and closes the
 * activity.
 */
package com.melsabex.driverhost.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melsabex.driverhost.bean.response.GoodTypeResp;

class GoodTypeItemClickListener implements AdapterView.OnItemClickListener {
    private final GoodTypeActivity activity;

    GoodTypeItemClickListener(GoodTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same brands list that GoodTypesCallback passed to showBrands,
        // so the list's adapter must keep that order.
        GoodTypeResp.BrandsBean bean = activity.goodTypeResp.getBrands().get(position);
        Intent intent = new Intent();
        intent.putExtra("data", bean);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

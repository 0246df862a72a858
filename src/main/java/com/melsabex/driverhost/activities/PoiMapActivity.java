/*
 * Title-bar screen holding a Baidu TextureMapView for a POI search. The title comes from the
 * poiSearchTitle intent extra. The map view is looked up when a layout is set and is then driven
 * through the activity's resume, pause and destroy callbacks.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.TextureMapView;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.listeners.BackClickListener;

public class PoiMapActivity extends TitleBarActivity {
    public TextureMapView mapView;
    public String poiName = "";
    public String poiSearchTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            poiSearchTitle = intent.getStringExtra("poiSearchTitle");
            if (poiSearchTitle != null) {
                // poiName drops the first two characters of the title. A two-character title gives
                // an empty name, and a shorter one makes substring throw.
                poiName = poiSearchTitle.substring(2);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The layout set here must contain R.id.bmapView, since the view is used without a null
        // check. Its zoom and scale controls are then hidden.
        mapView = ((TextureMapView) findViewById(R.id.bmapView));
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
    }

    @Override
    public String getTitleText() {
        return poiSearchTitle;
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mapView is null before a layout is set and after destroy, which is why every lifecycle
        // method checks it.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }
}

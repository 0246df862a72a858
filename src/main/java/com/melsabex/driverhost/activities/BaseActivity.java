/*
 * Base for the app's screens. On creation each screen is registered with MyApplication and locked
 * to portrait. On stop its pending API requests are cancelled. It also keeps one LoadingDialog per
 * activity, shown and dismissed on demand.
 */
package com.melsabex.driverhost.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.custom.LoadingDialog;
import com.melsabex.driverhost.globle.Appconstants;

public class BaseActivity extends android.support.v7.app.AppCompatActivity implements Appconstants {
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only requests tagged with the running subclass's simple name are cancelled here.
        MyApplication.getInstance().getApiClient().cancelAll(getClass().getSimpleName());
    }

    public void dismissLoading() {
        if ((loadingDialog != null) && (loadingDialog.isShowing())) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The first call builds the dialog with loadingStr. Later calls reuse that dialog and call
     * show(), so any new loadingStr passed then is not applied.
     */
    public void showLoading(String loadingStr) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this, loadingStr, false);
        else
            loadingDialog.show();
    }
}

/*
 * Lets the user type or scan a device number and bind or unbind it. The input is prefilled from
 * the "obdid" preference; the scan button's listener deals with permission, and a grant for
 * request 88 opens the barcode scanner under request 30. A scan result is accepted only when it is
 * exactly twelve digits, and the bind and unbind listeners receive this activity so they can use
 * isValidId and loadingDialog. Any loading dialog still showing is dismissed when the activity is
 * destroyed.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.custom.LoadingDialog;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindEquipmentActivity extends ToolbarActivity {

    EditText equipIdInput;
    private ImageView scanButton;
    private TextView bindButton;
    private TextView unbindButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_equipment);

        findViews();

        bindClicks();
    }

    private void bindClicks() {
        scanButton.setOnClickListener(new ScanPermissionClickListener(this));
        bindButton.setOnClickListener(new BindClickListener(this));
        unbindButton.setOnClickListener(new UnbindClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request 88 is handled, and only the first permission's result is checked; a denial
        // does nothing here.
        if (requestCode == 88 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, CaptureActivity.class), 30);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Accepts exactly twelve decimal digits, so "12345678901" (eleven digits) fails and
     * "123456789012" passes; because of the anchors find() checks the whole text, and on failure
     * the toast is shown here so callers need not show one.
     */
    final boolean isValidId() {
        String regex = "^\\d{12}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(equipIdInput.getText().toString());
        if (matcher.find()) {
            return true;
        } else {
            Toast.makeText(this, "请输入正确的设备号", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private void findViews() {

        equipIdInput = (EditText) findViewById(R.id.equipId);

        SharedPreferences sp = MyApplication.getInstance().getPrefs();
        // An empty string is used when no device number has been saved.
        String obdId = sp.getString("obdid", "");

        equipIdInput.setText(obdId);

        scanButton = (ImageView) findViewById(R.id.qScan);
        bindButton = (TextView) findViewById(R.id.bind);
        unbindButton = (TextView) findViewById(R.id.unbind);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the scanner request is handled; a cancelled scan leaves
        // the input unchanged.
        if (resultCode == RESULT_OK && requestCode == 30) {
            String scanResult = data.getExtras().getString("result");

            String regex = "^\\d{12}$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(scanResult);
            if (matcher.find()) {
                // group() returns the whole matched text, which replaces the typed input.
                String result = matcher.group();
                equipIdInput.setText(result);
            } else {
                Toast.makeText(this, "请扫描正确的条形码", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    /**
     * Dismisses a loading dialog that is still showing, so it does not outlive the activity's
     * window.
     */
    final void dismissLoadingDialog() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public String getToolbarTitle() {
        return "绑定设备";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }

    /**
     * Not assigned anywhere in this class; dismissLoadingDialog checks it for null before use.
     */
    LoadingDialog loadingDialog;
}

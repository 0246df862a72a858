/*
 * Validates the personal info form in a fixed order when submit is tapped and, once every check
 * passes, prepares the upload dialog and passes control to the activity's handler with message
 * 4009. Each failed check shows a short toast, usually moves focus to the offending field and
 * stops there, so the user sees one problem at a time. With no network connection, the click does
 * nothing.
 */
package com.melsabex.driverhost.activities;

import android.view.View;
import android.widget.Toast;

import com.melsabex.driverhost.custom.LoadingDialog;
import com.melsabex.driverhost.util.EmptyChecker;
import com.melsabex.driverhost.util.FormatValidator;
import com.melsabex.driverhost.util.NetworkUtils;

class PersonalInfoSubmitListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoSubmitListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            // Clearing focus fires the address field's focus listener, which updates addressFilled
            // before it is checked below.
            this.activity.addressInput.clearFocus();
            if (EmptyChecker.isEmpty2(this.activity.nameInput.getText().toString())) {
                Toast.makeText(this.activity, "请输入姓名", Toast.LENGTH_SHORT).show();
                this.activity.nameInput.requestFocus();
                return;
            }
            String idNumber = this.activity.idNumInput.getText().toString();
            if (EmptyChecker.isEmpty2(idNumber)) {
                Toast.makeText(this.activity, "请输入身份证", Toast.LENGTH_SHORT).show();
                this.activity.idNumInput.requestFocus();
            } else if (FormatValidator.isValid18(idNumber) || FormatValidator.isValid15(idNumber)) {
                // citySelected, addressFilled and the four photo flags are only read here; other
                // handlers in the activity set them.
                if (!this.activity.citySelected) {
                    Toast.makeText(this.activity, "请选择城市", Toast.LENGTH_SHORT).show();
                } else if (!this.activity.addressFilled) {
                    Toast.makeText(this.activity, "请填写详细地址", Toast.LENGTH_SHORT).show();
                    this.activity.addressInput.requestFocus();
                } else if (EmptyChecker.isEmpty2(this.activity.ageInput.getText().toString())) {
                    Toast.makeText(this.activity, "请输入驾龄", Toast.LENGTH_SHORT).show();
                    this.activity.ageInput.requestFocus();
                } else if (!this.activity.idHeadSelected) {
                    Toast.makeText(this.activity, "请上传身份证正面照片", Toast.LENGTH_SHORT).show();
                } else if (!this.activity.idTailSelected) {
                    Toast.makeText(this.activity, "请上传身份证反而照片", Toast.LENGTH_SHORT).show();
                } else if (!this.activity.idHostSelected) {
                    Toast.makeText(this.activity, "请上传本人持身份证照片", Toast.LENGTH_SHORT).show();
                } else if (!this.activity.driveCertSelected) {
                    Toast.makeText(this.activity, "请上传驾驶证照片", Toast.LENGTH_SHORT).show();
                } else {
                    // The first successful submit only constructs the LoadingDialog; later submits
                    // reuse the stored instance and call show() on it.
                    if (this.activity.uploadDialog == null) {
                        this.activity.uploadDialog = new LoadingDialog(this.activity, "正在上传", false);
                    } else {
                        this.activity.uploadDialog.show();
                    }
                    // Work continues in resultHandler under what 4009; the dialog is prepared
                    // first so it is in place before that message is handled.
                    this.activity.resultHandler.sendEmptyMessage(4009);
                }
            } else {
                Toast.makeText(this.activity, "请输入正确的身份证", Toast.LENGTH_SHORT).show();
                this.activity.idNumInput.requestFocus();
            }
        }
    }
}

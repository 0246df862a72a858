/*
 * Lets the user change their avatar. onCreate binds the views, registers a receiver for the
 * "icon_changed" broadcast and asks ApiService for the current avatar through a HeadImageCallback.
 * requestPhotoPermissions checks camera and storage access before the bottom photo dialog can
 * open. takePhoto and pickFromAlbum start the camera or gallery under requestCode + 100, and
 * onActivityResult sends both results to CropActivity under code 1024. A successful crop
 * broadcasts "icon_changed". The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.melsabex.driverhost.activities;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.PersonalDataResp;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;

public class EditPersonalDataActivity extends TitleBarActivity {

    RoundedImageView icon;
    AlertDialog photoDialog;

    /**
     * Holds the permissions from the latest requestPhotoPermissions call that are not yet granted.
     * It is cleared at the start of each call, so entries from an earlier check never carry over.
     */
    private ArrayList<String> pendingPermissions = new ArrayList<>();
    /**
     * Kept because onRequestPermissionsResult only receives the system request code 234, yet must
     * open the photo dialog with the caller's code.
     */
    private int requestCode;
    private BroadcastReceiver iconReceiver;
    /**
     * Set by each getAvatarFile call. After the camera returns, onActivityResult reads it, because
     * the capture is written to this file through EXTRA_OUTPUT.
     */
    private File photoFile;
    private TextView doneView;
    private LinearLayout photoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_data);
        bindViews();
        setListeners();
        registerIconReceiver();
        loadAvatar();
    }

    private void loadAvatar() {
        ApiService.editPersonalData(this, null, new HeadImageCallback(this, PersonalDataResp.class, "获得头像"));
    }

    private void registerIconReceiver() {
        iconReceiver = new AvatarChangedReceiver(this);
        IntentFilter filter = new IntentFilter("icon_changed");
        registerReceiver(iconReceiver, filter);
    }

    private void bindViews() {
        icon = (RoundedImageView) findViewById(R.id.icon);
        doneView = (TextView) findViewById(R.id.done);
        photoLayout = (LinearLayout) findViewById(R.id.photoLayout);
    }

    private void setListeners() {
        photoLayout.setOnClickListener(new PhotoPickClickListener(this));
    }

    /**
     * If any needed permission needs a rationale, an AppSettingsDialog is shown and no request is
     * made. Otherwise all missing permissions are requested together under code 234. When nothing
     * is missing, the photo dialog opens at once.
     */
    final void requestPhotoPermissions(int requestCode) {
        this.requestCode = requestCode;
        pendingPermissions.clear();
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(permission);
            }
        }

        if (pendingPermissions.size() > 0) {
            boolean needPermission = true;

            // One permission that needs a rationale is enough to stop the scan. Scanning backwards
            // only changes which one is found first, not the outcome.
            for (int i = pendingPermissions.size() - 1; i >= 0; i--) {
                String permission = pendingPermissions.get(i);
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    needPermission = false;
                    new AppSettingsDialog(this, this, "权限提示", "相机或存储权限未通过，请重新设置");
                    break;
                }
            }
            if (needPermission) {
                ActivityCompat.requestPermissions(this, pendingPermissions.toArray(new String[pendingPermissions.size()]), 234);
            }
        } else
            showPhotoDialog(requestCode);
    }

    /**
     * show() is called before setContentView and the window settings. The window then gets a
     * transparent background, no dismissal on an outside touch, the slide animation style and
     * bottom gravity.
     */
    public void showPhotoDialog(int requestCode) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.photo_select_dialog2, null);

        photoDialog = new AlertDialog.Builder(this).create();
        photoDialog.show();
        photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        photoDialog.setContentView(view);
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.getWindow().setWindowAnimations(R.style.photo_select_dialog_animation);
        photoDialog.getWindow().setGravity(Gravity.BOTTOM);

        Button takePhoto = (Button) view.findViewById(R.id.takePhoto);
        Button fromAlbum = (Button) view.findViewById(R.id.fromAlbum);
        Button cancelButton = (Button) view.findViewById(R.id.cancel);

        cancelButton.setOnClickListener(new DismissClickListener(this));
        takePhoto.setOnClickListener(new DismissThenActionListener(this, requestCode));
        fromAlbum.setOnClickListener(new ItemActionClickListener(this, requestCode));

    }

    @Override
    public void onRequestPermissionsResult(int pRequestCode, String[] permissions, int[] grantResults) {
        if (pRequestCode == 234) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            showPhotoDialog(requestCode);
        }
        super.onRequestPermissionsResult(pRequestCode, permissions, grantResults);
    }

    /**
     * The result comes back as requestCode + 100. For example, a caller passing 1028 gets 1128,
     * which onActivityResult handles as an album pick.
     */
    final void pickFromAlbum(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode + 100);
    }

    /**
     * The camera writes the image to avatar.jpg under APP_PIC_PATH. A caller passing 1024 gets its
     * result back as 1124.
     */
    final void takePhoto(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(getAvatarFile("avatar")));
        startActivityForResult(intent, requestCode + 100);
    }

    /**
     * Creates the directory when it is missing and replaces photoFile on every call. The name
     * always gets ".jpg" appended, so "avatar" becomes avatar.jpg.
     */
    private File getAvatarFile(String filename) {
        File dir = new File(APP_PIC_PATH);
        if (!dir.exists())
            dir.mkdirs();
        photoFile = new File(dir, filename + ".jpg");
        return photoFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 1124: photo taken, 1128: picked from album, 1024: crop finished
            if (requestCode == 1124) {
                // 1124 - 100 = 1024, so the finished crop lands in the 1024 branch below.
                cropImage(photoFile, requestCode - 100);
            } else if (requestCode == 1128) {
                // The gallery returns a content Uri, so the DATA column is queried to turn it into
                // a file path that CropActivity can open.
                Uri uri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(proj[0]);
                String path = cursor.getString(columnIndex);
                cursor.close();
                if (path != null)
                    cropImage(new File(path), requestCode - 100 - 4);
            } else if (requestCode == 1024) {
                // Uses a broadcast rather than a direct update, so every registered receiver,
                // iconReceiver included, learns that the avatar changed.
                sendBroadcast(new Intent("icon_changed"));
            }
        }
    }

    /**
     * Passes the image's absolute path as the "file" extra. The crop result returns under the
     * given requestCode.
     */
    private void cropImage(File file, int requestCode) {
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("file", file.getAbsolutePath());
        startActivityForResult(intent, requestCode);
    }

    @Override
    public String getTitleText() {
        return "修改资料";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate ended before registerIconReceiver assigned
        // the receiver.
        if (iconReceiver != null) {
            unregisterReceiver(iconReceiver);
        }
    }
}

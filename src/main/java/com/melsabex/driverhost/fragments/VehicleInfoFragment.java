/*
 * Collects the details of one vehicle: text fields, a category set from outside, three dates, a
 * scanned 12-digit equipment ID and two photos. Each photo slot (21 for headPhotoView, 22 for
 * tailPhotoView) goes through a permission check, then a bottom sheet, then the camera or gallery,
 * then a crop, then display. Request codes mark each step: 121/122 for camera, 123/124 for
 * gallery, and 21/22 for the crop result. All steps of a slot share the photoFile field, and
 * opening a sheet for another slot replaces it. validateInput checks the collected state, and
 * buildVehicleInfo copies it into a VehicleInfo.
 */
package com.melsabex.driverhost.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.bean.request.VehicleInfo;
import com.melsabex.driverhost.globle.Appconstants;
import com.melsabex.driverhost.globle.MiniCup;
import com.melsabex.driverhost.util.EmptyChecker;
import com.melsabex.driverhost.util.FormatValidator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VehicleInfoFragment extends android.support.v4.app.Fragment {

    /**
     * Day and month of the yearly-check date, unpadded, as set by DateSetListener. Both stay null
     * until a date is picked and are copied as they are by buildVehicleInfo.
     */
    String yearCheckDay;
    String yearCheckMonth;
    private LinearLayout carCategoryLayout;
    private TextView carCategoryText;
    private TextView selectedCategoryText;
    private EditText plateNumberEdit;
    private EditText drivingHistoryEdit;
    private EditText mileageEdit;
    private EditText axisGapEdit;
    private EditText outputEdit;
    private EditText equipIdEdit;
    private ImageView qrScanView;
    private RoundedImageView headPhotoView;
    private RoundedImageView tailPhotoView;
    /**
     * The current slot's image file. The camera writes it, the cropper reads and overwrites it,
     * and Picasso displays it.
     */
    private File photoFile;
    /**
     * Bottom sheet for choosing a photo source. The sheet's button listeners dismiss it after
     * starting the camera or gallery.
     */
    android.support.v7.app.AlertDialog photoDialog;
    /**
     * Slot (21 or 22) of the most recently opened photo sheet.
     */
    private int photoType;
    /**
     * Slot to reopen once the permissions requested under code 2342 are all granted.
     */
    private int pendingRequest;
    /**
     * Date rows. Child 1 of each row is the TextView that DateSetListener writes and validateInput
     * reads.
     */
    LinearLayout carRegTimeLayout;
    LinearLayout insuranceTimeLayout;
    LinearLayout checkTimeLayout;
    /**
     * Purchase date as year-month-day, unpadded, or null until picked.
     */
    String buyCarDate;
    String insuranceMonth;
    String insuranceDay;
    /**
     * These three flags only ever go from false to true. setCarCategory sets the category flag,
     * and onActivityResult sets each photo flag when a cropped image is shown. validateInput
     * requires all of them.
     */
    private boolean categorySelected = false;
    private boolean drivingLicensePhotoSet = false;
    private boolean carHeadPhotoSet = false;
    /**
     * Permissions found missing by the latest ensurePermissions call, cleared and rebuilt on every
     * call.
     */
    private ArrayList<String> pendingPermissions = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicleinfo_car, container, false);
        // bindViews must run first, because the listeners are attached to the views it looks up
        // and those fields would still be null.
        bindViews(view);
        bindClickListeners();
        return view;
    }

    private void bindClickListeners() {
        this.carCategoryLayout.setOnClickListener(new CarBrandClickListener(this));
        this.qrScanView.setOnClickListener(new ScanClickListener(this));
        this.headPhotoView.setOnClickListener(new DriveLicenseClickListener(this));
        this.tailPhotoView.setOnClickListener(new CarHeadClickListener(this));
        // Picker types 0, 1 and 2 select which fields DateSetListener fills: purchase date,
        // insurance date and yearly-check date.
        this.carRegTimeLayout.setOnClickListener(new DatePickClickListener(0));
        this.insuranceTimeLayout.setOnClickListener(new DatePickClickListener(1));
        this.checkTimeLayout.setOnClickListener(new DatePickClickListener(2));
    }

    /**
     * Opens the photo sheet for a slot when camera and storage access are both granted. Otherwise
     * it remembers the slot and either builds the settings dialog or requests the missing
     * permissions under code 2342, whose full grant reopens the sheet.
     */
    void ensurePermissions(int type) {
        this.pendingRequest = type;
        this.pendingPermissions.clear();
        String[] requiredPermissions = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
        for (String permission : requiredPermissions) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                this.pendingPermissions.add(permission);
            }
        }
        if (this.pendingPermissions.size() > 0) {
            // The settings dialog is chosen if any missing permission needs a rationale, meaning
            // it was refused before. The search stops at the first such permission, so the loop's
            // direction does not change the outcome.
            for (int i = this.pendingPermissions.size() - 1; i >= 0; i--) {
                if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), this.pendingPermissions.get(i))) {
                    new SettingsPermissionDialog(this, getActivity(), "权限提示", "相机或存储权限未通过，请重新设置");
                    return;
                }
            }
            // Only the missing permissions are requested. For example, if storage is already
            // granted, the array holds just CAMERA.
            android.support.v4.app.ActivityCompat.requestPermissions(getActivity(), this.pendingPermissions.toArray(new String[this.pendingPermissions.size()]), 2342);
            return;
        }
        showPhotoDialog(type);
    }

    /**
     * Creates the slot's target file, then shows a bottom sheet whose three buttons start the
     * camera or gallery, or cancel. A slot other than 21 or 22 keeps the earlier photoFile.
     */
    public void showPhotoDialog(int photoType) {
        this.photoType = photoType;
        switch (photoType) {
            case 21:
                this.photoFile = createPhotoFile("drive_certificate_car");
                break;
            case 22:
                this.photoFile = createPhotoFile("car_with_host_car");
                break;
        }
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.photo_select_dialog2, null);
        this.photoDialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
        // show() is called before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace a content view set earlier.
        this.photoDialog.show();
        // A ColorDrawable with no color is transparent, so only the inflated layout's own
        // background is visible.
        this.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        this.photoDialog.setContentView(mView);
        // Taps outside the sheet do not close it. Only the cancel button or a started camera or
        // gallery action does.
        this.photoDialog.setCanceledOnTouchOutside(false);
        this.photoDialog.getWindow().setWindowAnimations(R.style.photo_select_dialog_animation);
        this.photoDialog.getWindow().setGravity(Gravity.BOTTOM);
        Button takePhoto = (Button) mView.findViewById(R.id.takePhoto);
        Button fromAlbum = (Button) mView.findViewById(R.id.fromAlbum);
        ((Button) mView.findViewById(R.id.cancel)).setOnClickListener(new PhotoDialogCancelListener(this));
        takePhoto.setOnClickListener(new TakePhotoClickListener(this, photoType));
        fromAlbum.setOnClickListener(new AlbumClickListener(this, photoType));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For code 2342 the sheet reopens only if every requested permission was granted. A single
        // denial returns early and also skips the super call.
        if (requestCode == 2342) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            showPhotoDialog(this.pendingRequest);
        }
        // Code 78 comes from ScanClickListener, which asks for the camera alone, so only the first
        // result is checked.
        if (requestCode == 78 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 30);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * requestType is the slot plus 2, so slot 21 picks with request code 123 and slot 22 with 124.
     */
    final void pickFromAlbum(int requestType) {
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestType + 100);
    }

    private void bindViews(View view) {
        this.carCategoryLayout = (LinearLayout) view.findViewById(R.id.car_category_layout);
        this.carCategoryText = (TextView) view.findViewById(R.id.car_caategory);
        this.selectedCategoryText = (TextView) view.findViewById(R.id.selected_car_category);
        this.plateNumberEdit = (EditText) view.findViewById(R.id.plate_number);
        this.drivingHistoryEdit = (EditText) view.findViewById(R.id.drive_history);
        this.mileageEdit = (EditText) view.findViewById(R.id.milage);
        this.axisGapEdit = (EditText) view.findViewById(R.id.axis_gap);
        this.outputEdit = (EditText) view.findViewById(R.id.output);
        this.equipIdEdit = (EditText) view.findViewById(R.id.equipId);
        this.qrScanView = (ImageView) view.findViewById(R.id.qScan);
        this.headPhotoView = (RoundedImageView) view.findViewById(R.id.id_head);
        this.tailPhotoView = (RoundedImageView) view.findViewById(R.id.id_tail);
        this.carRegTimeLayout = (LinearLayout) view.findViewById(R.id.carRegTime);
        this.insuranceTimeLayout = (LinearLayout) view.findViewById(R.id.insuranceTime);
        this.checkTimeLayout = (LinearLayout) view.findViewById(R.id.checkTime);
    }

    /**
     * The "output" extra makes the camera write the full image into photoFile, so the result
     * Intent is not read. Slot 21 returns as 121 and slot 22 as 122.
     */
    final void takePhoto(int requestType) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", Uri.fromFile(this.photoFile));
        startActivityForResult(intent, requestType + 100);
    }

    /**
     * Each slot uses a fixed file name, so a new photo overwrites the last one for that slot.
     * mkdirs creates the picture folder on first use. The method also sets photoFile itself.
     */
    private File createPhotoFile(String photoName) {
        File path = new File(Appconstants.APP_PIC_PATH);
        if (!path.exists()) {
            path.mkdirs();
        }
        this.photoFile = new File(path, photoName + ".jpg");
        return this.photoFile;
    }

    /**
     * Starts the system crop action at a 3:2 aspect ratio, with output of 300 by 200 scaled by
     * MiniCup.dp2Px, saved as a JPEG into output. The crop result comes back under requestCode. If
     * startActivityForResult throws, for example when no app handles the crop action, the error is
     * printed and the photo is never shown.
     */
    public void cropImage(File input, File output, int requestCode) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(Uri.fromFile(input), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 3);
            intent.putExtra("aspectY", 2);
            intent.putExtra("outputX", MiniCup.dp2Px(getActivity(), 300));
            intent.putExtra("outputY", MiniCup.dp2Px(getActivity(), 200));
            // With return-data set to false, the cropped image goes into the output file rather
            // than into the result Intent.
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("output", Uri.fromFile(output));
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 121-122: camera shots, 123-124: album picks; both go to the cropper next
        if (requestCode <= 124 && requestCode >= 121) {
            if (requestCode <= 122 && requestCode >= 121) {
                // Camera path: the shot is cropped in place, because input and output are the same
                // file.
                cropImage(this.photoFile, this.photoFile, requestCode - 100);
            } else if (requestCode <= 124 && requestCode >= 123) {
                Uri uri = data.getData();
                // "_data" is the MediaStore column that holds a file path. A missing row or column
                // leaves fileName null, and the pick is dropped without a message.
                String[] proj = new String[]{"_data"};
                Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
                boolean hasRow = cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(proj[0]);
                String fileName = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                cursor.close();
                if (fileName != null) {
                    // For example, 123 - 100 - 2 = 21, so a gallery pick returns under the same
                    // crop code as a camera shot. The cropped copy goes to photoFile, leaving the
                    // gallery image untouched.
                    cropImage(new File(fileName), this.photoFile, (requestCode - 100) - 2);
                }
            }
        } else if (requestCode != 1001) {
            if (requestCode == 21) {
                // Each slot reuses the same file name, so NO_CACHE and NO_STORE make Picasso read
                // the file again instead of showing an older cached image.
                Picasso.with(getActivity()).load(this.photoFile).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).centerCrop().into(this.headPhotoView);
                this.drivingLicensePhotoSet = true;
            } else if (requestCode == 22) {
                Picasso.with(getActivity()).load(this.photoFile).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).centerCrop().into(this.tailPhotoView);
                this.carHeadPhotoSet = true;
            } else if (requestCode == 23) {
                Picasso.with(getActivity()).load(this.photoFile).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).centerCrop().into(this.headPhotoView);
                this.drivingLicensePhotoSet = true;
            } else if (requestCode == 24) {
                Picasso.with(getActivity()).load(this.photoFile).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).centerCrop().into(this.tailPhotoView);
                this.carHeadPhotoSet = true;
            } else if (requestCode == 30) {
                // The scanner's text arrives in the "result" extra and is accepted only if it is
                // exactly 12 digits. For example, "123456789012" is accepted, while 13 digits or
                // any letter brings up the toast.
                String result = data.getExtras().getString("result");
                Matcher matcher = Pattern.compile("^\\d{12}$").matcher(result);
                if (matcher.find()) {
                    this.equipIdEdit.setText(matcher.group());
                } else {
                    Toast.makeText(getActivity(), "请扫描正确的条形码", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Copies the current input into a request without checking it, so validateInput should pass
     * first. CarType is always "2", date fields are null if never picked, and the photos stay as
     * files.
     */
    public VehicleInfo buildVehicleInfo() {
        VehicleInfo vehicleInfo = new VehicleInfo();
        vehicleInfo.CarType = "2";
        vehicleInfo.OBDID = this.equipIdEdit.getText().toString();
        vehicleInfo.CarNum = this.plateNumberEdit.getText().toString();
        vehicleInfo.CarOld = this.drivingHistoryEdit.getText().toString();
        vehicleInfo.CarMileage = this.mileageEdit.getText().toString();
        vehicleInfo.Wheelbase = this.axisGapEdit.getText().toString();
        vehicleInfo.PaiLiang = this.outputEdit.getText().toString();
        vehicleInfo.BuyCarTime = this.buyCarDate;
        vehicleInfo.InsuranceMonth = this.insuranceMonth;
        vehicleInfo.InsuranceDay = this.insuranceDay;
        vehicleInfo.YearCheckMonth = this.yearCheckMonth;
        vehicleInfo.YearCheckDay = this.yearCheckDay;
        return vehicleInfo;
    }

    /**
     * Checks the input in form order and stops at the first failure with a toast, moving focus to
     * a text field that is empty. The checks run: category, plate (empty, then format), car age,
     * mileage, wheelbase, displacement, the three date rows, the licence photo and the car-head
     * photo. The date checks read the row text, not the stored fields.
     */
    public boolean validateInput() {
        if (!this.categorySelected) {
            Toast.makeText(getActivity(), "请选择车型", Toast.LENGTH_SHORT).show();
            return false;
        } else if (EmptyChecker.isEmpty2(this.plateNumberEdit.getText().toString())) {
            Toast.makeText(getActivity(), "请输入车牌", Toast.LENGTH_SHORT).show();
            this.plateNumberEdit.requestFocus();
            return false;
        } else if (!FormatValidator.isValidPlateNumber(this.plateNumberEdit.getText().toString())) {
            Toast.makeText(getActivity(), "请输入正确的车牌号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (EmptyChecker.isEmpty2(this.drivingHistoryEdit.getText().toString())) {
            Toast.makeText(getActivity(), "请输入车龄", Toast.LENGTH_SHORT).show();
            this.drivingHistoryEdit.requestFocus();
            return false;
        } else if (EmptyChecker.isEmpty2(this.mileageEdit.getText().toString())) {
            Toast.makeText(getActivity(), "请输入行驶里程", Toast.LENGTH_SHORT).show();
            this.mileageEdit.requestFocus();
            return false;
        } else if (EmptyChecker.isEmpty2(this.axisGapEdit.getText().toString())) {
            Toast.makeText(getActivity(), "请输入轴距", Toast.LENGTH_SHORT).show();
            this.axisGapEdit.requestFocus();
            return false;
        } else if (EmptyChecker.isEmpty2(this.outputEdit.getText().toString())) {
            Toast.makeText(getActivity(), "请输入排量", Toast.LENGTH_SHORT).show();
            this.outputEdit.requestFocus();
            return false;
        } else if (EmptyChecker.isEmpty2(((TextView) this.carRegTimeLayout.getChildAt(1)).getText().toString())) {
            Toast.makeText(getActivity(), "请选择车辆注册时间", Toast.LENGTH_SHORT).show();
            return false;
        } else if (EmptyChecker.isEmpty2(((TextView) this.insuranceTimeLayout.getChildAt(1)).getText().toString())) {
            Toast.makeText(getActivity(), "请选择车险时间", Toast.LENGTH_SHORT).show();
            return false;
        } else if (EmptyChecker.isEmpty2(((TextView) this.checkTimeLayout.getChildAt(1)).getText().toString())) {
            Toast.makeText(getActivity(), "请选择车检时间", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!this.drivingLicensePhotoSet) {
            Toast.makeText(getActivity(), "请上传行驶证", Toast.LENGTH_SHORT).show();
            return false;
        } else if (this.carHeadPhotoSet) {
            return true;
        } else {
            Toast.makeText(getActivity(), "请上传车头照", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Before onCreateView, selectedCategoryText is still null, so the call is ignored and
     * categorySelected stays false.
     */
    public void setCarCategory(String category) {
        if (this.selectedCategoryText != null) {
            this.selectedCategoryText.setText(category);
            this.categorySelected = true;
        }
    }

    /**
     * validateInput does not check the equipment ID, so callers use this method to check it
     * separately.
     */
    public boolean isEquipIdEmpty() {
        return EmptyChecker.isEmpty2(this.equipIdEdit.getText().toString());
    }

    /**
     * Listener for one date row. pickerType (0–2) tells DateSetListener which fields to fill. The
     * calendar is read once when the listener is built in onCreateView, so every opening starts on
     * that day.
     */
    class DatePickClickListener implements View.OnClickListener {
        /**
         * A named reference to the outer fragment, so DateSetListener in its own file can reach
         * the fragment's fields through this listener.
         */
        final VehicleInfoFragment fragment = VehicleInfoFragment.this;
        int pickerType;
        private final Calendar calendar;

        public DatePickClickListener(int type) {
            this.pickerType = type;
            this.calendar = Calendar.getInstance();
        }

        @Override
        public void onClick(View v) {
            // The month is zero-based.
            DatePickerDialog dialog = new DatePickerDialog(VehicleInfoFragment.this.getActivity(), new DateSetListener(this), this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH));
            // The max date is the instant the calendar was created, which blocks any later date,
            // including later dates once the screen has stayed open past midnight.
            dialog.getDatePicker().setMaxDate(this.calendar.getTime().getTime());
            dialog.show();
        }
    }
}

/*
 * Vehicle details form: it collects model, plate, device ID, three dates and two photos, then
 * validates them and packs them into a VehicleInfo for the caller. Photos use slot 21 (licence)
 * and slot 22 (car head): a tap checks camera and storage permissions, a bottom dialog offers
 * camera or album, and both paths end in a crop whose result returns as 21 or 22 and fills the
 * preview. Other request codes keep the steps apart: camera 121/122, album 123/124, scan 30, model
 * choice 9999. photoFile is shared by all these steps, so the slot chosen in showPhotoDialog
 * decides where the crop is written.
 */
package com.melsabex.driverhost.fragments;

import android.Manifest;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.bean.request.VehicleInfo;
import com.melsabex.driverhost.bean.response.GoodTypeResp;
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

public class VehicleInfoFragment2 extends android.support.v4.app.Fragment {
    private LinearLayout categoryLayout;
    private TextView selectedCategory;
    private EditText plateNumber;
    private EditText equipId;
    private ImageView qrScanView;
    private RoundedImageView driveLicenseImage, carHeadImage;
    /**
     * Target file for the current photo slot, set by createPhotoFile; for camera shots it is both
     * the crop input and the crop output, and choosing a new slot replaces it.
     */
    private File photoFile;
    /**
     * Set only by setCarCategory; validateInput refuses the form until it is true.
     */
    private boolean carTypeSelected = false;
    /**
     * Set in onActivityResult when a result for the matching slot arrives; validateInput needs
     * both.
     */
    private boolean driveLicenseUploaded = false, carHeadUploaded = false;
    /**
     * Package-visible so the dialog button listeners can dismiss it; a new dialog replaces it each
     * time showPhotoDialog runs.
     */
    android.support.v7.app.AlertDialog photoDialog;
    /**
     * Slot code kept across the permission request, so the result for code 234 can reopen the
     * photo dialog for the right slot.
     */
    private int pendingRequestCode;
    /**
     * Permissions still missing in the latest check; cleared at each check so earlier results do
     * not pile up.
     */
    private ArrayList<String> pendingPermissions = new ArrayList<>();
    /**
     * Filled from the model picked in GoodTypeActivity (code 9999) and copied into VehicleInfo;
     * null until a pick.
     */
    private String carBrand, seriesId, modelId;

    /**
     * Each row's second child is the TextView that DateSetListener2 writes and validateInput
     * reads.
     */
    LinearLayout carRegTimeLayout, insuranceTimeLayout, checkTimeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicleinfo_van, container, false);
        bindViews(view);
        bindClickListeners();
        return view;
    }

    /**
     * Set only by DateSetListener2: buyCarTime holds year-month-day, the others hold a month or
     * day number as a string, and all stay null until picked.
     */
    String buyCarTime, insuranceMonth, insuranceDay,
            yearCheckDay, yearCheckMonth;// 购车时间,保险年月日,年检年月日


    /**
     * Date rows get types 0, 1 and 2, which DateSetListener2 maps to purchase, insurance and
     * annual check.
     */
    private void bindClickListeners() {
        categoryLayout.setOnClickListener(new GoodTypeClickListener(this));
        qrScanView.setOnClickListener(new ScanClickListener2(this));
        driveLicenseImage.setOnClickListener(new DriveLicenseClickListener2(this));
        carHeadImage.setOnClickListener(new CarHeadClickListener2(this));
        carRegTimeLayout.setOnClickListener(new DatePickerListener(0));
        insuranceTimeLayout.setOnClickListener(new DatePickerListener(1));
        checkTimeLayout.setOnClickListener(new DatePickerListener(2));
    }

    /**
     * One instance per date row; type selects the target fields in DateSetListener2, which reaches
     * this fragment through the fragment field.
     */
    class DatePickerListener implements View.OnClickListener {
        final VehicleInfoFragment2 fragment = VehicleInfoFragment2.this;
        int type;
        /**
         * Captured once when the listener is built, so both the initial date and the upper limit
         * are the time the view was bound, not the time of the tap.
         */
        private final Calendar calendar;

        public DatePickerListener(int type) {
            this.type = type;
            calendar = Calendar.getInstance();
        }

        @Override
        public void onClick(View v) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    new DateSetListener2(this), calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            DatePicker datePicker = datePickerDialog.getDatePicker();
            //返回当前时间小于今天的时间
            datePicker.setMaxDate(calendar.getTime().getTime());
            datePickerDialog.show();
        }
    }

    void checkPermissionsAndShow(int requestCode) {
        // The slot is saved first because the permission result arrives later and carries only
        // request code 234.
        pendingRequestCode = requestCode;
        pendingPermissions.clear();
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        for (String permission : permissions) {
            // Each permission still denied is queued; granted ones are not requested again.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(permission); // 如果没有权限那么就添加到当前需要请求的权限数组里边
            }
        }
        if (pendingPermissions.size() > 0) { // 有权限没有通过，需要申请
            // If any missing permission needs a rationale, the settings dialog is shown instead
            // and no request is made; scanning from the end does not change that outcome.
            for (int i = pendingPermissions.size() - 1; i >= 0; i--) {
                if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), pendingPermissions.get(i))) {
                    new PhotoPermissionDialog(this, getActivity(),
                            "权限提示", "相机或存储权限未通过，请重新设置");
                    return;
                }
            }
            // Only the missing permissions are requested, under code 234.
            android.support.v4.app.ActivityCompat.requestPermissions(getActivity(),
                    pendingPermissions.toArray(new String[pendingPermissions.size()]), 234);
        } else {
            // Everything is already granted, so the dialog opens at once for the requested slot.
            showPhotoDialog(requestCode);
        }
    }

    final void pickFromAlbum(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Album results return as requestCode + 100; AlbumListener calls this with 23 or 24,
        // giving 123 or 124.
        startActivityForResult(intent, requestCode + 100);
    }

    /**
     * Only 21 and 22 pick a file; any other code keeps the previous photoFile.
     */
    public void showPhotoDialog(int requestCode) {
        // The file name is fixed per slot, so a new photo for the same slot overwrites the
        // previous file.
        switch (requestCode) {
            case 21:
                photoFile = createPhotoFile("drive_certificate_van");
                break;
            case 22:
                photoFile = createPhotoFile("car_with_host_van");
                break;
        }
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.photo_select_dialog2, null);
        photoDialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
        // setContentView comes after show(), since AlertDialog installs its own content when first
        // shown and would replace a layout set earlier.
        photoDialog.show();
        // A ColorDrawable with no color is transparent, so only the inflated layout is visible;
        // the window is then pinned to the bottom with its own animation.
        photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        photoDialog.setContentView(v);
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.getWindow().setWindowAnimations(R.style.photo_select_dialog_animation);
        photoDialog.getWindow().setGravity(Gravity.BOTTOM);
        Button takePhoto = (Button) v.findViewById(R.id.takePhoto);
        Button fromAlbum = (Button) v.findViewById(R.id.fromAlbum);
        Button cancel = (Button) v.findViewById(R.id.cancel);
        cancel.setOnClickListener(new CancelDialogListener(this));
        // The camera listener gets the slot as is (21 or 22); the album listener adds 2 itself.
        takePhoto.setOnClickListener(new TakePhotoListener(this, requestCode));
        fromAlbum.setOnClickListener(new AlbumListener(this, requestCode));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Any denied permission ends the flow silently; the dialog opens only when every returned
        // result is granted.
        if (requestCode == 234) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // 所有权限均通过，显示Dialog
            showPhotoDialog(pendingRequestCode);
        }
        // Code 77 comes from ScanClickListener2; an empty result array counts as not granted.
        if (requestCode == 77) { // 相机
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被允许
                Intent i = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(i, 30);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void bindViews(View view) {
        categoryLayout = (LinearLayout) view.findViewById(R.id.car_category_layout);
        selectedCategory = (TextView) view.findViewById(R.id.selected_car_category);
        plateNumber = (EditText) view.findViewById(R.id.plate_number);
        equipId = (EditText) view.findViewById(R.id.equipId);
        qrScanView = (ImageView) view.findViewById(R.id.qScan);
        driveLicenseImage = (RoundedImageView) view.findViewById(R.id.id_drive);
        carHeadImage = (RoundedImageView) view.findViewById(R.id.car_head);
        carRegTimeLayout = (LinearLayout) view.findViewById(R.id.carRegTime);
        insuranceTimeLayout = (LinearLayout) view.findViewById(R.id.insuranceTime);
        checkTimeLayout = (LinearLayout) view.findViewById(R.id.checkTime);
    }

    /**
     * 拍摄照片
     */
    final void takePhoto(int requestCode) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes straight to photoFile through EXTRA_OUTPUT, so the result intent for
        // 121 or 122 is never read; photoFile must already be set by showPhotoDialog.
        Uri uri = Uri.fromFile(photoFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // 这样就将文件的存储方式和uri指定到了Camera应用中

        startActivityForResult(cameraIntent, requestCode + 100);
    }

    private File createPhotoFile(String name) {
        // Creates the picture directory when absent, then points photoFile at name.jpg inside it;
        // the field is set here as well as returned.
        File photoDir = new File(Appconstants.APP_PIC_PATH);
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        photoFile = new File(photoDir, name + ".jpg");
        return photoFile;
    }

    public void cropPhoto(File sourceFile, File destFile, int requestCode) {
        try {
            // Asks an external crop activity to cut a 3:2 region and write it as JPEG to destFile;
            // return-data false keeps the bitmap out of the result intent. If no app handles the
            // action, the exception is caught and logged and no result arrives.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(Uri.fromFile(sourceFile), "image/*");
            intent.putExtra("crop", "true");
            //照相之后的裁剪框大小
            intent.putExtra("aspectX", 3);
            intent.putExtra("aspectY", 2);
            // Output is 300 by 200 through MiniCup.dp2Px, which keeps the 3:2 aspect.
            intent.putExtra("outputX", MiniCup.dp2Px(getActivity(), 300));
            intent.putExtra("outputY", MiniCup.dp2Px(getActivity(), 200));
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("output", Uri.fromFile(destFile));
            // The crop result returns under the plain slot code 21 or 22, which onActivityResult
            // uses to fill a preview.
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            // 121 to 124 are the raw camera and album results; each starts a crop that returns on
            // 21 or 22.
            if (requestCode >= 121 && requestCode <= 124) {
                if (requestCode <= 122 && requestCode >= 121) {
                    // Camera case: the crop runs in place, with photoFile as both source and
                    // destination, and 121 becomes slot 21.
                    cropPhoto(photoFile, photoFile, requestCode - 100);
                } else if (requestCode <= 124 && requestCode >= 123) {
                    // Album case: the picked image URI is turned into a file path through the
                    // MediaStore DATA column; if the cursor has no row or lacks that column, the
                    // path is null and no crop starts.
                    Uri uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null,
                            null);
                    boolean hasRow = cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    if (picturePath != null) {
                        // 123 - 100 - 2 gives 21, so album crops return on the same code as camera
                        // crops and write into the slot's photoFile, leaving the picked image as
                        // it was.
                        cropPhoto(new File(picturePath), photoFile, requestCode - 100 - 2);
                    }
                }
            }else if (requestCode == 1001) {
            } else if (requestCode == 9999) {
                // GoodTypeActivity returns the chosen model as a serializable extra named data;
                // its name, series ID and model ID are kept for VehicleInfo.
                GoodTypeResp.BrandsBean goodType = (GoodTypeResp.BrandsBean) data.getSerializableExtra("data");
                carBrand = goodType.getModelsname();
                seriesId = goodType.getSeriesid();
                modelId = goodType.getModelsid();
                setCarCategory(goodType.getModelsname());
            }else if (requestCode == 21) {
                // Crop finished for the licence slot. Picasso skips its memory cache because the
                // file path is reused for every new photo of this slot, and a cached bitmap would
                // show the previous one.
                Picasso.with(getActivity())
                        .load(photoFile).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .centerCrop().into(driveLicenseImage);
                driveLicenseUploaded = true;
            } else if (requestCode == 22) {
                Picasso.with(getActivity())
                        .load(photoFile).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .centerCrop().into(carHeadImage);
                carHeadUploaded = true;
            } else if (requestCode == 23) {
                Picasso.with(getActivity())
                        .load(photoFile).fit().centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(driveLicenseImage);
                driveLicenseUploaded = true;
            } else if (requestCode == 24) {
                Picasso.with(getActivity())
                        .load(photoFile).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .centerCrop().into(carHeadImage);
                carHeadUploaded = true;
            } else if (requestCode == 30) {
                // Scanner result: only an exact 12-digit string fills the device ID; 11 digits, or
                // any letter, gives a toast and leaves the field unchanged.
                String result = data.getExtras().getString("result");
                Matcher m = Pattern.compile("^\\d{12}$").matcher(result);
                if (m.find()) {
                    equipId.setText(m.group());
                } else {
                    Toast.makeText(getActivity(), "请扫描正确的条形码", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * @return 根据当前输入生成的车辆信息
     */
    public VehicleInfo buildVehicleInfo() {
        // CarType is fixed to 1; date and model fields are null if never picked, while OBDID and
        // CarNum take the raw field text, which may be empty.
        VehicleInfo vehicleInfo = new VehicleInfo();
        vehicleInfo.CarType = "1";
        vehicleInfo.CarBrand = carBrand;
        vehicleInfo.SeriesID = seriesId;
        vehicleInfo.ModelID = modelId;
        vehicleInfo.BuyCarTime = buyCarTime;
        vehicleInfo.InsuranceMonth = insuranceMonth;
        vehicleInfo.InsuranceDay = insuranceDay;
        vehicleInfo.YearCheckMonth = yearCheckMonth;
        vehicleInfo.YearCheckDay = yearCheckDay;
        vehicleInfo.OBDID = equipId.getText().toString();
        vehicleInfo.CarNum = plateNumber.getText().toString();

        return vehicleInfo;
    }

    /**
     * @return 验证回来的数据是否正确
     */
    public boolean validateInput() {
        // Checks run in a fixed order and stop at the first failure, showing one toast; only the
        // plate-number check moves focus.
        boolean passed;
        if (!carTypeSelected) {
            Toast.makeText(getActivity(), "请选择车型", Toast.LENGTH_SHORT).show();
            passed = false;
        } else if (EmptyChecker.isEmpty2(plateNumber.getText().toString())) {
            Toast.makeText(getActivity(), "请输入车牌号", Toast.LENGTH_SHORT).show();
            plateNumber.requestFocus();
            passed = false;
        } else if (!FormatValidator.isValidPlateNumber(plateNumber.getText().toString())) {
            Toast.makeText(getActivity(), "请输入正确的车牌号", Toast.LENGTH_SHORT).show();
            passed = false;
        }else if (EmptyChecker.isEmpty2(((TextView)carRegTimeLayout.getChildAt(1)).getText().toString())) {
            Toast.makeText(getActivity(), "请选择车辆注册时间", Toast.LENGTH_SHORT).show();
            passed = false;
        }else if (EmptyChecker.isEmpty2(((TextView)insuranceTimeLayout.getChildAt(1)).getText().toString())) {
            Toast.makeText(getActivity(), "请选择车险时间", Toast.LENGTH_SHORT).show();
            passed = false;
        }else if (EmptyChecker.isEmpty2(((TextView)checkTimeLayout.getChildAt(1)).getText().toString())) {
            Toast.makeText(getActivity(), "请选择车检时间", Toast.LENGTH_SHORT).show();
            passed = false;
        } else if (!driveLicenseUploaded) {
            // The photo flags are set only in onActivityResult for codes 21 to 24, never on the
            // camera's own 121 or 122 result.
            Toast.makeText(getActivity(), "请上传行驶证", Toast.LENGTH_SHORT).show();
            passed = false;
        } else if (!carHeadUploaded) {
            Toast.makeText(getActivity(), "请上传车头照", Toast.LENGTH_SHORT).show();
            passed = false;
        } else {
            passed = true;
        }
        return passed;
    }

    public void setCarCategory(String category) {
        // If the view is not bound yet, the text is dropped and carTypeSelected stays false.
        if (selectedCategory != null) {
            selectedCategory.setText(category);
            carTypeSelected = true;
        }
    }

    public boolean isEquipIdEmpty() {
        // Reads the device ID field directly, so a scanned 12-digit value and typed text both
        // count as filled.
        return EmptyChecker.isEmpty2(equipId.getText().toString());
    }
}

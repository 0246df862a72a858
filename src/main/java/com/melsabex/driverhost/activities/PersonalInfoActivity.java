/*
 * Collects a driver's profile: phone number from preferences, name, ID number, age, a city chosen
 * in a picker, a detailed address that is geocoded, and four photos: ID front, ID back, holding
 * the ID, and driving licence. Location permission is checked at start, and once it is granted a
 * single Baidu location fix is requested. Each photo goes through requestPhotoPermissions, then
 * showPhotoSelectDialog, which creates the slot's file, then the camera or gallery, then the
 * system crop into that file, and then display in the slot's image view. The requestCode and
 * photoFile fields are shared across those steps, so only one photo flow may be in progress at a
 * time. uploadPhotos sends every existing slot file in background tasks and posts message 4007
 * once four server paths have been stored.
 */
package com.melsabex.driverhost.activities;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.bean.response.ImageUpLoadResp;
import com.melsabex.driverhost.custom.LoadingDialog;
import com.melsabex.driverhost.globle.MiniCup;
import com.melsabex.driverhost.globle.UrlConstants;
import com.melsabex.driverhost.util.FileUploader;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalInfoActivity extends ToolbarActivity {
    private TextView telephoneText;
    EditText nameInput;
    EditText idNumInput;
    EditText addressInput;
    TextView selectedCityText;
    EditText ageInput;
    private TextView exampleText;
    private TextView nextButton;
    private TextView titleText;
    /**
     * 身份证正面照片
     */
    private RoundedImageView idHeadImage;
    /**
     * 身份证反面照片
     */
    private RoundedImageView idTailImage;
    /**
     * 手持身份证照片
     */
    private RoundedImageView idHostImage;
    /**
     * 驾驶证照片
     */
    private RoundedImageView driveCertImage;
    /**
     * Each flag is set once a cropped photo has been loaded into its slot's image view.
     */
    boolean idHeadSelected;
    boolean idTailSelected;
    boolean idHostSelected;
    boolean driveCertSelected;
    String cityId;
    LoadingDialog uploadDialog;
    private LinearLayout titleBar;
    /*选择照片对话框*/
    android.support.v7.app.AlertDialog photoDialog;
    /*城市选择*/
    private CityPicker cityPicker;
    String province;
    /*城市名*/ String city;
    /*区县名*/ String district;
    /*百度地图搜索*/
    private GeoCoder geoCoder;
    /*定位*/
    private BDLocationListener locationListener;
    /*定位*/
    private LocationClient locationClient;
    LatLng latLng;
    /*图片文件*/
    File photoFile;
    /*请求码*/
    private int requestCode;
    /*等待选择完临时照片权限*/
    private int pendingRequestCode;
    LinearLayout cityLayout;
    /**
     * geocodeAddress runs only when citySelected and addressFilled are both true.
     */
    boolean citySelected = false;
    boolean addressFilled = false;
    /**
     * Reset to false each time a new geocode request starts.
     */
    boolean geocoded = false;
    /*需要申请的权限列表*/
    private ArrayList<String> permissionsToRequest = new ArrayList<>();
    /*上传任务*/
    List<ImageUploadTask> uploadTasks = new ArrayList<>();
    /*上传文件路径*/
    String[] uploadedPaths = new String[4];
    /*结果处理*/
    Handler resultHandler = new PersonalInfoHandler(this);
    /*上传成功图片数量*/
    private int uploadedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        bindViews();
        fillUsername();
        bindListeners();
        checkLocationPermission();
    }

    private void checkLocationPermission() {
        int locPermissionCheck = ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (locPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            // If the user already denied once and Android suggests a rationale, a settings dialog
            // is shown instead of the system prompt. Otherwise the first request uses code 518,
            // which onRequestPermissionsResult handles.
            if (ActivityCompat.shouldShowRequestPermissionRationale(PersonalInfoActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AppSettingsResultDialog(PersonalInfoActivity.this, PersonalInfoActivity.this, "权限提示", "获取位置权限被拒，请重新设置");
            } else {
                // 第一次申请权限
                ActivityCompat.requestPermissions(PersonalInfoActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 518);
            }
        } else {
            // Permission is already granted, so location starts immediately.
            startLocation();
        }
    }

    private void fillUsername() {
        if (telephoneText != null) {
            // Falls back to an empty string when no username is stored in preferences.
            telephoneText.setText(MyApplication.getInstance().getPrefs().getString("username", ""));
        }
    }

    private void bindViews() {
        driveCertImage = (RoundedImageView) findViewById(R.id.drive_cert);
        idHeadImage = (RoundedImageView) findViewById(R.id.id_head);
        idTailImage = (RoundedImageView) findViewById(R.id.id_tail);
        idHostImage = (RoundedImageView) findViewById(R.id.id_host);
        titleBar = (LinearLayout) findViewById(R.id.title_bar);
        titleText = (TextView) findViewById(R.id.title);
        telephoneText = (TextView) findViewById(R.id.teleNum);
        nameInput = (EditText) findViewById(R.id.name);
        addressInput = (EditText) findViewById(R.id.detailAddress);
        idNumInput = (EditText) findViewById(R.id.idNum);
        cityLayout = (LinearLayout) findViewById(R.id.city_layout);
        selectedCityText = (TextView) findViewById(R.id.selected_city);
        ageInput = (EditText) findViewById(R.id.age);
        exampleText = (TextView) findViewById(R.id.example);
        nextButton = (TextView) findViewById(R.id.next);
    }

    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        // The app uses bd09ll coordinates throughout, so results stay compatible with the Baidu
        // search calls.
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度,默认gcj02
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setOpenGps(true);
        // A scan span of 0 asks the Baidu client for a single location fix rather than periodic
        // updates.
        option.setScanSpan(0);
        locationClient = new LocationClient(PersonalInfoActivity.this, option);
        locationListener = new PersonalInfoLocationListener(this);
        locationClient.registerLocationListener(locationListener);    //注册监听函数
        // The listener is registered before start() so the first result is delivered to it.
        locationClient.start();
    }

    private void bindListeners() {
        addressInput.setOnFocusChangeListener(new PersonalInfoFocusListener(this));
        cityLayout.setOnClickListener(new PersonalInfoKeyboardListener(this));
        exampleText.setOnClickListener(new PersonalInfoExampleListener(this));
        nextButton.setOnClickListener(new PersonalInfoSubmitListener(this));
        // 身份证正面、反面、手持照和驾驶证
        idHeadImage.setOnClickListener(new PersonalInfoFrontPhotoListener(this));
        idTailImage.setOnClickListener(new PersonalInfoBackPhotoListener(this));
        idHostImage.setOnClickListener(new SelectPhotoClickListener(this));
        driveCertImage.setOnClickListener(new SelectPhotoAltClickListener(this));
    }

    /**
     * requestCode is one of the slot codes 11–14 and is kept in pendingRequestCode so the dialog
     * can open for the right slot after the permission prompt.
     */
    final void requestPhotoPermissions(int requestCode) {
        this.pendingRequestCode = requestCode;
        // The list is reused across calls, so it is cleared to drop permissions left over from an
        // earlier check.
        permissionsToRequest.clear();
        String[] perms = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String perm : perms) {
            int permissionCheck = ContextCompat.checkSelfPermission(PersonalInfoActivity.this, perm);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(perm);
            }
        }
        if (permissionsToRequest.size() > 0) {
            // If any missing permission has a rationale to show, a settings dialog opens and the
            // method stops without a system request. Only when none has a rationale are all
            // missing permissions requested together with code 234.
            for (int i = permissionsToRequest.size() - 1; i >= 0; i--) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsToRequest.get(i))) {
                    new AppSettingsDialog2(PersonalInfoActivity.this, PersonalInfoActivity.this, "权限提示", "相机或存储权限未通过，请重新设置");
                    return;
                }
            }
            ActivityCompat.requestPermissions(PersonalInfoActivity.this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 234);
        } else {
            // Camera and storage are both already granted, so the chooser opens directly.
            showPhotoSelectDialog(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 234: a single denied entry returns at once, so the chooser opens only when every
        // requested permission was granted. That return also skips the super call below.
        if (requestCode == 234) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            showPhotoSelectDialog(pendingRequestCode);
        }
        // Code 518: location starts only if the first, and only, requested permission was granted.
        if (requestCode == 518) {
            // 点击拒绝或者同意
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * One task uploads one slot's file, and index says which entry of uploadedPaths receives the
     * returned server path.
     */
    private class ImageUploadTask extends AsyncTask<File, Integer, String> {
        private int index;

        public ImageUploadTask(int index) {
            super();
            this.index = index;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(File... files) {
            // Runs on a background thread. The returned string is the upload response body, or
            // null on failure.
            return upload(files);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so it may touch the dialog, toasts and shared counters.
            handleUploadResult(result);
        }

        protected String upload(File... sourceFiles) {
            String errorMsg;
            // 上传图片
            errorMsg = FileUploader.uploadFile(sourceFiles[0], UrlConstants.getImageUploadUrl());
            return errorMsg;
        }

        protected void handleUploadResult(String result) {
            super.onPostExecute(result);
            // A null response means the upload failed: the dialog closes, a toast is shown, and
            // every task in this round is cancelled, including ones already finished, on which
            // cancel has no effect.
            if (result == null) {
                if (uploadDialog != null && uploadDialog.isShowing()) {
                    uploadDialog.dismiss();
                }
                Toast.makeText(PersonalInfoActivity.this, "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
                for (int i = 0; i < uploadTasks.size(); i++) {
                    ImageUploadTask t = uploadTasks.get(i);
                    if (t != null) {
                        t.cancel(true);
                    }
                }
                return;
            }
            Gson gson = new Gson();
            // The response is treated as success only when its error field equals "1". Any other
            // value dismisses the dialog and cancels the round, just like a null response.
            ImageUpLoadResp model = gson.fromJson(result, ImageUpLoadResp.class);
            if (model != null) {
                if (model == null || !model.getError().equals("1")) {
                    if (uploadDialog != null && uploadDialog.isShowing()) {
                        uploadDialog.dismiss();
                    }
                    Toast.makeText(PersonalInfoActivity.this, "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
                    for (int i = 0; i < uploadTasks.size(); i++) {
                        ImageUploadTask t = uploadTasks.get(i);
                        if (t != null) {
                            t.cancel(true);
                        }
                    }
                    return;
                }
                if (model.getError().equals("1")) {
                    // Example: the holding-ID task has index 2, so its path lands in
                    // uploadedPaths[2]. The fourth success makes uploadedCount 4 and sends 4007.
                    // If fewer than four slot files exist, fewer tasks run and 4007 is not sent.
                    uploadedPaths[index] = model.getPath();
                    uploadedCount += 1;
                    if (uploadedCount == 4) {
                        resultHandler.sendEmptyMessage(4007);
                    }
                }
            }
        }
    }

    final void uploadPhotos() {
        uploadedCount = 0;
        uploadTasks.clear();
        // These names match the ones used by createPhotoFile, so index i here is the same slot as
        // uploadedPaths[i].
        String[] names = new String[]{"id_head", "id_tail", "id_with_host", "drive_cert"};
        for (int i = 0; i < names.length; i++) {
            String fileName = APP_PIC_PATH + names[i] + ".jpg";
            File photo = new File(fileName);
            // Slots whose file is missing on disk are skipped, so no task is created for them.
            if (photo != null && photo.exists()) {
                ImageUploadTask task = new ImageUploadTask(i);
                // With the default execute, AsyncTasks run one after another on a serial executor,
                // so the uploads go out in slot order.
                task.execute(photo);
                uploadTasks.add(task);
            }
        }
    }

    final void showCityPicker() {
        // Previously chosen province, city and district are preselected. Any of them still null
        // leaves the picker's default.
        CityPicker.Builder picker = new CityPicker.Builder(PersonalInfoActivity.this).textColor(Color.parseColor("#000000"));
        if (province != null) {
            picker.province(province);
        }
        if (city != null) {
            picker.city(city);
        }
        if (district != null) {
            picker.district(district);
        }
        cityPicker = picker.build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPickedListener(this));
        cityPicker.setOnDismissListener(new CityPickerDismissListener(this));
    }

    final void geocodeAddress() {
        // A new GeoCoder is created for each request. The query pairs the picked city with the
        // typed detail address, and the result arrives in GeoCodeResultListener.
        if (citySelected && addressFilled) {
            geocoded = false;
            //百度地图检索
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(new GeoCodeResultListener(this));
            String detailAddr = addressInput.getText().toString();
            GeoCodeOption option = new GeoCodeOption();
            option.city(city).address(detailAddr);
            geoCoder.geocode(option);//发起检索
        }
    }

    public void showPhotoSelectDialog(int requestCode) {
        // Codes 11–14 pick the slot file that the camera or crop will write to. Any other code
        // leaves photoFile as it was.
        this.requestCode = requestCode;
        switch (requestCode) {
            case 11:
                photoFile = createPhotoFile("id_head");
                break;
            case 12:
                photoFile = createPhotoFile("id_tail");
                break;
            case 13:
                photoFile = createPhotoFile("id_with_host");
                break;
            case 14:
                photoFile = createPhotoFile("drive_cert");
                break;
        }
        View photoView = LayoutInflater.from(PersonalInfoActivity.this).inflate(R.layout.photo_select_dialog2, null);
        photoDialog = new android.support.v7.app.AlertDialog.Builder(PersonalInfoActivity.this).create();
        photoDialog.show();
        //设置背景透明
        Window window = photoDialog.getWindow();
        // An empty ColorDrawable has colour 0, which makes the window background transparent so
        // only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable());
        // Content is set after show(), because AlertDialog installs its own layout when first
        // shown and would replace content set earlier.
        photoDialog.setContentView(photoView);
        photoDialog.setCanceledOnTouchOutside(false);
        //设置动画
        window.setWindowAnimations(R.style.photo_select_dialog_animation);
        window.setGravity(Gravity.BOTTOM);

        final Button takePhoto = (Button) photoView.findViewById(R.id.takePhoto);
        final Button fromAlbum = (Button) photoView.findViewById(R.id.fromAlbum);
        final Button cancel = (Button) photoView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new DismissClickListener2(this));
        // Both choices carry the slot code so the later activity result can be routed back to the
        // same slot.
        takePhoto.setOnClickListener(new OptionSelectClickListener(this, requestCode));
        fromAlbum.setOnClickListener(new OptionEditClickListener(this, requestCode));
    }

    /**
     * The gallery result comes back as requestCode + 100. onActivityResult treats 111–114 as
     * camera results and 115–118 as gallery results, so a pick is handled as a gallery pick only
     * when the code passed in is 15–18.
     */
    final void pickFromAlbum(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode + 100);
    }

    final void takePhoto(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image into photoFile, the slot file created by
        // showPhotoSelectDialog. Example: slot 11 returns as 111.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, requestCode + 100);
    }

    /**
     * Creates the picture directory if it is missing, and also sets the photoFile field as a side
     * effect besides returning the file.
     */
    private File createPhotoFile(String name) {
        File appPicDir = new File(APP_PIC_PATH);
        if (!appPicDir.exists()) {
            appPicDir.mkdirs();
        }
        photoFile = new File(appPicDir, name + ".jpg");
        return photoFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 查看定位权限返回结果
        if (requestCode == 448) {
            int locPermissionCheck = ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (locPermissionCheck == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        }
        if (resultCode == RESULT_OK) {
            // 111–114 are camera results: the slot file is cropped in place and the crop returns
            // under the slot code. Example: 113 − 100 = 13.
            if (requestCode >= 111 && requestCode <= 118) {
                if (requestCode <= 114 && requestCode >= 111) {
                    cropImage(photoFile, requestCode - 100);
                } else if (requestCode <= 118 && requestCode >= 115) {
                    //pick from album
                    Uri uri = data.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    ContentResolver cr = getContentResolver();
                    Cursor cursor = cr.query(uri, projection, null, null, null);
                    boolean hasRow = cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    String picPath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    if (picPath != null) {
                        cropImage(new File(picPath), requestCode - 100 - 4);
                    }
                }
            } else if (requestCode != 1000 && requestCode != 448) {
                int permissionCheck = ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(PersonalInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        new AppSettingsDialogAlt(PersonalInfoActivity.this, PersonalInfoActivity.this, "提示", "显示照片需要内存权限，请在设置中打开");
                    } else {
                        // 第一次申请权限
                        ActivityCompat.requestPermissions(PersonalInfoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 99);
                    }
                }
                // The slot file name is reused for every new photo, so Picasso's memory cache is
                // bypassed. Otherwise an earlier bitmap for the same file could be shown.
                if (requestCode <= 14 && requestCode >= 11) {
                    if (requestCode == 11) {
                        Picasso.with(PersonalInfoActivity.this).load(photoFile).fit()
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).centerCrop().into(idHeadImage);
                        idHeadSelected = true;
                    } else if (requestCode == 12) {
                        Picasso.with(PersonalInfoActivity.this).load(photoFile)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().centerCrop().into(idTailImage);
                        idTailSelected = true;

                    } else if (requestCode == 13) {
                        Picasso.with(PersonalInfoActivity.this).load(photoFile)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().centerCrop().into(idHostImage);
                        idHostSelected = true;
                    } else if (requestCode == 14) {
                        Picasso.with(PersonalInfoActivity.this).load(photoFile)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().centerCrop().into(driveCertImage);
                        driveCertSelected = true;
                    }
                } else if (requestCode <= 18 && requestCode >= 15) {
                    if (requestCode == 11) {
                        Picasso.with(PersonalInfoActivity.this).load(photoFile)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().centerCrop().into(idHeadImage);
                        idHeadSelected = true;
                    } else if (requestCode == 12) {
                        Picasso.with(PersonalInfoActivity.this).load(photoFile)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().centerCrop().into(idTailImage);
                        idTailSelected = true;

                    } else if (requestCode == 13) {
                        Picasso.with(PersonalInfoActivity.this).load(photoFile)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().centerCrop().into(idHostImage);
                        idHostSelected = true;
                    } else if (requestCode == 14) {
                        Picasso.with(PersonalInfoActivity.this).load(photoFile)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().centerCrop().into(driveCertImage);
                        driveCertSelected = true;
                    }
                }
            }
        }
    }

    /**
     * The photoFile parameter is the crop input, while this.photoFile is the output. For camera
     * shots they are the same file, and for gallery picks the source is the gallery file and the
     * output is the slot file.
     */
    private void cropImage(File photoFile, int requestCode) {
        try {
            //调用系统裁剪图片
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(Uri.fromFile(photoFile), "image/*");
            intent.putExtra("crop", "true");
            // The crop is fixed at 3:2, with a 300 × 200 dp output converted to pixels.
            intent.putExtra("aspectX", 3);
            intent.putExtra("aspectY", 2);
            // outputX,outputY 是剪裁图片的宽高
            intent.putExtra("outputX", MiniCup.dp2Px(PersonalInfoActivity.this, 300));
            intent.putExtra("outputY", MiniCup.dp2Px(PersonalInfoActivity.this, 200));
            // No bitmap is returned in the intent. The cropper writes JPEG data to the output URI,
            // which onActivityResult then loads from photoFile.
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("output", Uri.fromFile(this.photoFile));
            PersonalInfoActivity.this.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getToolbarTitle() {
        return "个人信息";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the GeoCoder held in the field is destroyed here.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (locationClient != null) {
            // The listener is unregistered before stop(), and the field is cleared so the client
            // is not reused after destruction.
            locationClient.unRegisterLocationListener(locationListener);    //注销掉监听
            locationClient.stop(); //停止定位服务
            locationClient = null;
        }
    }
}

/*
 * Runs a camera screen that shows a CameraView preview, takes a photo, registers the photo with
 * the device gallery, and returns its file path to whichever activity started it. initView binds
 * the views and, when the launching intent carries no extra under TYPE, shows the tips text and
 * switches the camera once. initData attaches click listeners. The shutter button calls
 * CameraView.takePicture with this activity as the OnCaptureData callback, and the result arrives
 * later in onCapture.
 */
package com.app.longguan.property.activity.com.camera;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;

import java.io.File;
import java.io.FileNotFoundException;

public class MyCameraActivity extends BaseMvpActivity implements OnCaptureData, View.OnClickListener {

    private CameraView textureView;
    private RelativeLayout homecameraBottomRelative2;
    private ImageView ivBack2;
    private ImageView imgCamera2;
    private LinearLayout homeCustomTopRelative;
    private ImageView cameraFlash2;
    private ImageView cameraSwitch2;
    private ImageView imgBg;
    private SVDraw overLayerView;
    private TextView tvTips;
    /**
     * Used as the key of the intent extra, not as a value; any non-null string under this key
     * hides the background and the tips.
     */
    public static String TYPE = "user";

    @Override
    protected void initView() {
        textureView = findViewById(R.id.textureView);
        homecameraBottomRelative2 = (RelativeLayout) findViewById(R.id.homecamera_bottom_relative2);
        ivBack2 = (ImageView) findViewById(R.id.iv_back2);
        imgCamera2 = (ImageView) findViewById(R.id.img_camera2);
        homeCustomTopRelative = (LinearLayout) findViewById(R.id.home_custom_top_relative);
        cameraFlash2 = (ImageView) findViewById(R.id.camera_flash2);
        cameraSwitch2 = (ImageView) findViewById(R.id.camera_switch2);
        imgBg = (ImageView) findViewById(R.id.img_bg);
        tvTips = (TextView) findViewById(R.id.tv_tips);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Only null is tested, so even an empty string counts as present.
        if (this.getIntent().getStringExtra(TYPE) != null) {
            imgBg.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);

        } else {
            tvTips.setVisibility(View.VISIBLE);
            // Switches the camera once at start-up, only on the path where no extra was given.
            switchCamera();
        }
        setBarRelate(homeCustomTopRelative);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ivBack2.setOnClickListener(this);
        imgCamera2.setOnClickListener(this);
        cameraSwitch2.setOnClickListener(this);
        cameraFlash2.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so the switch button is shown again after
        // returning to this activity.
        cameraSwitch2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            case R.id.camera_switch2:
                switchCamera();
                break;
            case R.id.img_camera2:
                takePicture();
                break;
            default:
                break;
        }
    }


    private void takePicture() {
        textureView.takePicture(this);
    }

    private void switchCamera() {
        textureView.switchCamera();
    }


    /**
     * Called by CameraView once a capture finishes; path is the saved image file on success.
     */
    @Override
    public void onCapture(boolean success, String path) {
        if (success) {
            File file = new File(path);
            try {
                // Copies the file into MediaStore; a missing file is only logged, and the result
                // is still returned below.
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the original file at path as well.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Intent intent = new Intent();
            System.out.println("拍照后的图片路径" + path);
            // The caller reads the saved path back under the "IMG_PATH" key.
            intent.putExtra("IMG_PATH", path);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // On failure the activity stays open, so the user can press the shutter again.
            Toast.makeText(this, "拍照异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_camera;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}

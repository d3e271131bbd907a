/*
 * Camera screen started for a result. startMe passes a layer type, the take button asks CameraView
 * for a photo, and the face-photo type switches to the other camera before any capture.
 */
package com.app.longguan.property.activity.com.camera2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.app.longguan.property.R;
import com.app.longguan.property.activity.com.camera.CameraView;
import com.app.longguan.property.activity.com.camera.OnCaptureData;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;

/**
 * 拍照页：拍好的图片路径以 "IMG_PATH" 和 RESULT_OK 返回给调用方
 */
public class CameraActivity extends BaseMvpActivity implements OnCaptureData {

    private static final String LAYER_TYPE = "LAYER_TYPE";

    /**
     * 蒙层类型：FACE_PGOTO 为人像照片，使用前置摄像头
     */
    public enum MongolianLayerType {
        FACE_PGOTO
    }

    private CameraView cameraView;

    public static void startMe(Activity activity, int requestCode, MongolianLayerType type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // The enum travels as a Serializable extra.
        intent.putExtra(LAYER_TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView() {
        cameraView = findViewById(R.id.camera_view);
        findViewById(R.id.tv_take).setOnClickListener(v -> cameraView.takePicture(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Deserialized enum values are the same constants, so == works here.
        if (getIntentData(LAYER_TYPE) == MongolianLayerType.FACE_PGOTO) {
            // If the surface is not ready yet, only the camera id changes, and that camera opens
            // once the surface is ready.
            cameraView.switchCamera();
        }
    }

    @Override
    public void onCapture(boolean success, String path) {
        if (success) {
            setResult(RESULT_OK, new Intent().putExtra("IMG_PATH", path));
            finish();
        } else {
            // On failure the screen stays open so another photo can be taken.
            Toast.makeText(this, "拍照异常", Toast.LENGTH_SHORT).show();
        }
    }
}

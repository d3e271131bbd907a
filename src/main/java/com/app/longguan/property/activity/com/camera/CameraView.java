/*
 * Texture view that runs a Camera preview. The camera opens when the surface becomes available or
 * the window becomes visible again, and is released when either goes away. takePicture captures a
 * JPEG, restarts the preview, turns the image upright and hands the saved file's path to
 * OnCaptureData. switchCamera toggles between camera 0 and camera 1.
 */
package com.app.longguan.property.activity.com.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.TextureView;

import com.app.longguan.property.activity.com.AutoFitTextureView;
import com.app.longguan.property.activity.com.camera2.BitmapUtils;

import java.io.File;

/**
 * 相机预览控件：画面可用时打开相机预览，拍照后把图片转正保存为 jpg，通过 OnCaptureData 回调路径
 */
public class CameraView extends AutoFitTextureView implements TextureView.SurfaceTextureListener {

    private Camera camera;
    //0 后置，1 前置
    private int cameraId = 0;
    // 拍照进行中，未回调前不再发起新的拍照
    private boolean isCapturing = false;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    private void openCamera() {
        // 画面还没准备好时只记下 cameraId，等 onSurfaceTextureAvailable 再打开
        if (!isAvailable() || cameraId >= Camera.getNumberOfCameras()) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            // 竖屏预览，前置摄像头预览本身带镜像
            camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - info.orientation) % 360 : info.orientation);
            Camera.Size size = camera.getParameters().getPreviewSize();
            // Height is passed first, so a 1920x1080 preview gives a 1080:1920 portrait ratio.
            setAspectRatio(size.height, size.width);
            camera.setPreviewTexture(getSurfaceTexture());
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            // Reset so that a capture cut off by the release does not block later captures.
            isCapturing = false;
        }
    }

    /**
     * 前后摄像头切换
     */
    public void switchCamera() {
        cameraId = cameraId == 0 ? 1 : 0;
        releaseCamera();
        // openCamera may return early while the surface is unavailable; onSurfaceTextureAvailable
        // then opens the new id.
        openCamera();
    }

    public void takePicture(OnCaptureData callback) {
        if (camera == null) {
            callback.onCapture(false, "相机未打开");
            return;
        }
        if (isCapturing) {
            return;
        }
        isCapturing = true;
        camera.takePicture(null, null, (data, cam) -> {
            isCapturing = false;
            // The preview stops after a capture, so it is restarted before the bitmap work.
            cam.startPreview();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                callback.onCapture(false, "图片解析失败");
                return;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                bitmap = BitmapUtils.setTakePicktrueOrientation(cameraId, bitmap);
            } else {
                Matrix matrix = new Matrix();
                matrix.postRotate(info.orientation);
                // Back camera images are turned by the sensor orientation; for example, 90 turns a
                // landscape frame upright.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // The file goes in the app-specific pictures folder, or in the cache folder when
            // external storage is unavailable, and is named after the current millis.
            String path = new File(dir != null ? dir : getContext().getCacheDir(), System.currentTimeMillis() + ".jpg").getAbsolutePath();
            // The path is passed even when saving fails, with success set to false.
            callback.onCapture(BitmapUtils.saveBitmap(bitmap, path), path);
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        openCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != VISIBLE) {
            releaseCamera();
        } else if (camera == null) {
            // Reopens only when no camera is open, and openCamera itself waits for an available
            // surface.
            openCamera();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseCamera();
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}

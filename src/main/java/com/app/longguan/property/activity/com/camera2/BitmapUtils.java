/*
 * Turns camera photos upright and saves them as JPEG files. setTakePicktrueOrientation reads the
 * sensor orientation for the camera id and passes it to rotaingImageView, which builds a rotation
 * matrix, adds a horizontal mirror for id 1, and draws a new bitmap. saveBitmap writes a bitmap to
 * disk, creating missing parent folders first.
 */
package com.app.longguan.property.activity.com.camera2;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.app.longguan.baselibrary.utils.DeviceUtils;
import com.app.longguan.baselibrary.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * 根据相机的方向自动适配、流入数据上图片镜像问题
     *
     * @param cameraId 相机id
     * @param bitmap   原始数据图片
     * @return 镜像问题修复后的图片
     */
    public static Bitmap setTakePicktrueOrientation(int cameraId,
                                                    Bitmap bitmap) {
        if (bitmap.getWidth() < bitmap.getHeight()) {
            //取得相机方向
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Fills info with the sensor orientation in degrees, which is then used as the
            // rotation angle.
            Camera.getCameraInfo(cameraId, info);
            return rotaingImageView(cameraId, info.orientation, bitmap);
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return rotaingImageView(cameraId, info.orientation, bitmap);
    }

    /**
     * 将原始图片，按原尺寸输出
     */
    public static Bitmap orientionImageView(int cameraId, Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(),
                bitmap.getHeight(), true);
    }

    /**
     * 旋转图片  （生成新图
     *
     * @param angle     角度
     * @param bitmap    源图
     * @param cameraId  相机id
     */
    private static Bitmap rotaingImageView(int cameraId, int angle,
                                           Bitmap bitmap) {
        Matrix matrix = new Matrix();
        LogUtils.error("前置摄像头1    " + cameraId + "  angle" + angle + DeviceUtils.getBrand());
        // Camera id 1 is treated as the front camera and mirrored; every other id is rotated by the sensor angle.
        if (cameraId == 1) {
            // 前置摄像头：特殊机型只旋转 -90，其余机型先按相机角度旋转再旋转 -90
            if ("SMARTISAN".equalsIgnoreCase(DeviceUtils.getBrand()) || "samsung".equalsIgnoreCase(DeviceUtils.getBrand())) {
                // For the two brands matched by name, the sensor angle is ignored and only the
                // fixed -90 turn is applied.
                matrix.postRotate(-90);
            } else {
                matrix.postRotate(angle);
                // The turns add up, so an angle of 270 followed by -90 gives a net 180 degrees
                // before the mirror.
                matrix.postRotate(-90);
            }
            // Because the scale is applied after the rotations, the flip acts on the already
            // rotated image.
            matrix.postScale(-1, 1);
        } else {
            matrix.postRotate(angle);
        }
        // 创建新的图片
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    public static boolean saveBitmap(Bitmap bitmap, String picPath) {
        try {
            //保存的路径名
            File file = new File(picPath);
            File parentDir = file.getParentFile();
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            FileOutputStream stream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, and the returned flag reports whether
            // compression succeeded.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            return saved;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after one of the caught exceptions, so a failed write reports false.
        return false;
    }
}

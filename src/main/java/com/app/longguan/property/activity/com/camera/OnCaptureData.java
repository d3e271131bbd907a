/*
 * Callback through which a capture reports success and the saved path.
 */
package com.app.longguan.property.activity.com.camera;

public interface OnCaptureData {
    void onCapture(boolean success, String message);
}

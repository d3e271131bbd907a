// Stand-in for BGAQRCode's QRCodeView: the camera is replaced by the image file named by system property property.scan.image.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class QRCodeView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private File image;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the stand-in camera; without a readable image file it reports a camera error. */
    public void startCamera() {
        String path = System.getProperty("property.scan.image");
        image = path == null || !new File(path).isFile() ? null : new File(path);
        if (image == null && delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    /** Decodes the camera's image; a code found is reported on the main thread. */
    public void startSpotAndShowRect() {
        String result = image == null ? null : decode(image);
        if (result != null) {
            handler.post(() -> {
                if (image != null && delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            });
        }
    }

    private String decode(File file) {
        try (InputStream in = new FileInputStream(file)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : processBitmap(bitmap);
        } catch (IOException e) {
            return null;
        }
    }

    public void stopCamera() {
        image = null;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** The text of the code in the picture, or null when there is none. */
    protected abstract String processBitmap(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}

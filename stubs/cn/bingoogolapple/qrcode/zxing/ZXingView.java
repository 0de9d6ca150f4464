// Stand-in for BGAQRCode's ZXingView. The live camera preview is a device that is not here: the view
// shows nothing, the camera and flashlight calls do nothing, and scanning from the camera never reports.
// decodeQRCode really decodes a picture file with zxing core and reports through the delegate
// (null when the picture holds no code).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanBoxView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

public class ZXingView extends QRCodeView {
    private final ScanBoxView scanBoxView = new ScanBoxView();
    private Delegate delegate;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void startSpotAndShowRect() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        delegate = null;
    }

    public void decodeQRCode(String path) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result = decode(BGAQRCodeUtil.getDecodeAbleBitmap(path));
            main.post(() -> {
                if (delegate != null) delegate.onScanQRCodeSuccess(result);
            });
        }).start();
    }

    private static String decode(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (Exception e) {
            return null;
        }
    }
}

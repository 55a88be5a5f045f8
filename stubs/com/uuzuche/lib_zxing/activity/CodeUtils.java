// Stand-in for zxing-library's CodeUtils (com.uuzuche.lib_zxing), which no registry serves: decodes
// a QR code (or other barcode) in an image with zxing core, over the app's BitmapLuminanceSource.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import app.scan.image.BitmapLuminanceSource;

public class CodeUtils {
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(String result);
        void onAnalyzeFailed();
    }

    public static void analyzeBitmap(String path, AnalyzeCallback callback) {
        analyzeBitmap(path == null ? null : BitmapFactory.decodeFile(path), callback);
    }

    public static void analyzeBitmap(Bitmap bitmap, AnalyzeCallback callback) {
        if (bitmap == null) {
            callback.onAnalyzeFailed();
            return;
        }
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))));
            callback.onAnalyzeSuccess(result.getText());
        } catch (Exception e) {
            callback.onAnalyzeFailed();
        }
    }
}

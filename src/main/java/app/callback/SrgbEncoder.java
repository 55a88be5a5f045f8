/*
 * applyCurve runs the sRGB encode whatever kind is set, and for inputs of zero or more it reverses
 * SrgbDecoder. onResult picks by kind how to treat its argument. onClick and logOkHttpMessage only
 * read statics and check a value.
 */
package app.callback;

import com.callalio.common.download.DownloadInfo;
import com.callalio.common.download.DownloadManager;
import com.callalio.me.activity.MyDownloadActivity;

import clicks.BasketClickCallback;

import listeners.ItemCallback;

import api.ApiClient;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;

import kotlin.jvm.internal.Intrinsics;

import permissions.PermissionCallback;

// sRGB gamma 编码：取绝对值，<0.0031308 走线性 *12.92，否则 pow(v, 1/2.4)*1.055 - 0.055，再 copySign 回原符号
public final class SrgbEncoder implements PermissionRequest, ItemCallback, PermissionCallback, BasketClickCallback {
    public static final SrgbEncoder ZERO  = new SrgbEncoder(0);
    public static final SrgbEncoder ONE   = new SrgbEncoder(1);
    public static final SrgbEncoder TWO   = new SrgbEncoder(2);
    public static final SrgbEncoder THREE = new SrgbEncoder(3);
    public static final SrgbEncoder FOUR  = new SrgbEncoder(4);
    public static final SrgbEncoder FIVE  = new SrgbEncoder(5);

    public final int kind;

    public SrgbEncoder(int kind) { this.kind = kind; }

    /**
     * For kind 2, p must be a DownloadInfo; for every other kind it must be a Throwable. A wrong
     * type throws ClassCastException.
     */
    @Override public void onResult(Object p) {
        switch (kind) {
            case 2: DownloadManager.logDownloadInfo((DownloadInfo) p); break;

            default: ((Throwable) p).printStackTrace(); break;
        }
    }

    @Override public double applyCurve(double v) {
        ColorSpaces colorSpaces = ColorSpaces.INSTANCE;
        double abs;
        if (v < 0.0) {
            abs = -v;
        } else {
            abs = v;
        }
        double divisor;
        // The threshold equals 0.04045/12.92, the point where the decoder's two branches switch,
        // so each branch here inverts the matching branch there.
        if (abs >= 0.0031308049535603718) {
            // Uses the exponent 1/2.4, then subtracts 0.055/1.055 and divides by 1/1.055, which is
            // the same as multiplying by 1.055 and subtracting 0.055. Example: 0.214 becomes
            // 0.526, then 0.474, then about 0.5.
            abs = Math.pow(abs, 0.4166666666666667) - 0.05213270142180095;
            divisor = 0.9478672985781991;
        } else {
            // Dividing by 1/12.92 multiplies by 12.92, so 0.001 becomes 0.01292.
            divisor = 0.07739938080495357;
        }
        return Math.copySign(abs / divisor, v);
    }

    @Override public void onClick() {
        // MyDownloadActivity 空 listener
        int h = MyDownloadActivity.CLASS_INIT;
    }

    public final void logOkHttpMessage(String p0) {
        ApiClient instance = ApiClient.instance;
        Intrinsics.checkNotNullParameter("OkHttp====Message:" + p0, "msg");
    }
}

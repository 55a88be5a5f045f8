/*
 * One class serves both as a curve function and as callbacks. applyCurve runs the sRGB decode
 * whatever kind is set, onResult prints the Throwable's stack trace, and onClick only branches on
 * kind.
 */
package app.callback;

import com.callalio.homework.activity.OnlineTestAnswerActivity;
import com.callalio.main.fragment.QuesCartFragment;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;

import clicks.BasketClickCallback;

import listeners.ErrorCallback;

import permissions.PermissionCallback;

// sRGB gamma 解码：取绝对值；≥0.04045 走 pow((v+0.055)/1.055, 2.4) 否则乘 1/12.92；再用 copySign 还原符号
public final class SrgbDecoder implements PermissionRequest, ErrorCallback, BasketClickCallback, PermissionCallback {
    public static final SrgbDecoder ZERO  = new SrgbDecoder(0);
    /**
     * INSTANCE is the same object as ZERO, not a separate instance.
     */
    public static final SrgbDecoder INSTANCE = ZERO;
    public static final SrgbDecoder ONE   = new SrgbDecoder(1);
    public static final SrgbDecoder TWO   = new SrgbDecoder(2);
    public static final SrgbDecoder THREE = new SrgbDecoder(3);
    public static final SrgbDecoder FOUR  = new SrgbDecoder(4);
    /** Kind 2, the online test's empty listener, under the name it is called by. */
    public static final SrgbDecoder KANAN = TWO;

    public final int kind;

    public SrgbDecoder(int kind) { this.kind = kind; }

    @Override public void onClick() {
        switch (kind) {
            // QuesCartFragment 空 listener
            default: QuesCartFragment.Companion f = QuesCartFragment.Companion; break;

            // OnlineTestAnswerActivity 空 listener
            case 2: int g = OnlineTestAnswerActivity.CLASS_INIT; break;
        }
    }

    /**
     * p must be a Throwable, or the cast throws.
     */
    @Override public void onResult(Object p) { ((Throwable) p).printStackTrace(); }

    @Override public double applyCurve(double v) {
        ColorSpaces colorSpaces = ColorSpaces.INSTANCE;
        double abs;
        if (v < 0.0) {
            abs = -v;
        } else {
            abs = v;
        }
        // 0.9478672985781991 is 1/1.055 and 0.05213270142180095 is 0.055/1.055, so the
        // multiply-add equals (abs + 0.055)/1.055, and 0.07739938080495357 is 1/12.92. Example:
        // -0.5 gives abs 0.5, then 0.526^2.4 is about 0.214, and copySign turns it into -0.214.
        return Math.copySign(abs >= 0.04045 ? Math.pow(abs * 0.9478672985781991 + 0.05213270142180095, 2.4)
                : abs * 0.07739938080495357, v);
    }
}

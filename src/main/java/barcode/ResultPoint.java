package barcode;

/** zxing's ResultPoint under the scrambled name app.scan.listener.ViewfinderResultCallback takes. */
public class ResultPoint extends com.google.zxing.ResultPoint {
    public ResultPoint(float x, float y) {
        super(x, y);
    }
}

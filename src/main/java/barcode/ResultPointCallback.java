package barcode;

/** zxing's ResultPointCallback under the scrambled name app.scan.listener.ViewfinderResultCallback implements. */
public interface ResultPointCallback {
    void onResultPoint(ResultPoint point);
}

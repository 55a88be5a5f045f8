package barcode;

/**
 * zxing's LuminanceSource under the scrambled name app.scan.image.CroppedLuminanceSource extends,
 * with the width and height as the fields its lines read.
 */
public abstract class LuminanceSource extends com.google.zxing.LuminanceSource {
    public final int width;
    public final int height;

    protected LuminanceSource(int width, int height) {
        super(width, height);
        this.width = width;
        this.height = height;
    }
}

package o00o00o0;

/**
 * zxing's LuminanceSource under the scrambled name app.scan.image.BitmapLuminanceSource extends:
 * OooO00o is the width and OooO0O0 the height; OooO00o() gives the whole matrix and
 * OooO0O0(y, row) one row.
 */
public abstract class oo0o0Oo_2 extends com.google.zxing.LuminanceSource {
    public final int OooO00o;
    public final int OooO0O0;

    protected oo0o0Oo_2(int width, int height) {
        super(width, height);
        this.OooO00o = width;
        this.OooO0O0 = height;
    }

    public abstract byte[] OooO00o();

    public abstract byte[] OooO0O0(int y, byte[] row);

    @Override
    public byte[] getMatrix() {
        return OooO00o();
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return OooO0O0(y, row);
    }
}

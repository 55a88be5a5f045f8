package app.scan.image;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * Holds one byte per pixel, row after row, in an array of width × height bytes.
 */
public final class BitmapLuminanceSource extends LuminanceSource {
    public byte[] bytes;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        this.bytes = new byte[bitmap.getWidth() * bitmap.getHeight()];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int len = pixels.length;
        for (int i = 0; i < len; i++) {
            // Luminance is taken from the red, green and blue channels of each packed int pixel.
            int pixel = pixels[i];
            int r = (pixel >> 16) & 0xff;
            int g = (pixel >> 8) & 0xff;
            int b = pixel & 0xff;
            this.bytes[i] = (byte) ((r + (g << 1) + b) >> 2);
        }
    }

    @Override
    public final byte[] getMatrix() {
        return this.bytes;
    }

    /**
     * Copies width bytes starting at y × width. Both y and row length must fit, or arraycopy
     * throws.
     */
    @Override
    public final byte[] getRow(int y, byte[] row) {
        System.arraycopy(this.bytes, y * getWidth(), row, 0, getWidth());
        return row;
    }
}

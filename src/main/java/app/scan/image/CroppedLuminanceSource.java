/*
 * Exposes a rectangular crop of a row-major 8-bit luminance buffer to the barcode decoder without
 * copying it up front. The constructor records the full buffer's size and the crop's top-left
 * corner. getMatrix and getRow then copy only the cropped bytes on demand, and renderCroppedBitmap
 * turns the same crop into an opaque grayscale ARGB bitmap.
 */
package app.scan.image;

import android.graphics.Bitmap;

import barcode.LuminanceSource;

public final class CroppedLuminanceSource extends LuminanceSource {
    public final byte[] data;
    public final int dataHeight;
    public final int dataWidth;
    public final int left;
    public final int top;

    public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        // Only the right and bottom edges are checked: with dataWidth 640, a left of 600 and a
        // width of 100 give 700 > 640 and throw.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    @Override
    public final byte[] getMatrix() {
        int width = this.width;
        int height = this.height;
        int dataWidth = this.dataWidth;
        // When the crop covers the whole buffer, the backing array itself is returned, so a caller
        // that writes into it changes the source data.
        if (width == dataWidth && height == this.dataHeight) {
            return this.data;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = (this.top * dataWidth) + this.left;
        // A full-width crop is one contiguous run, so a single copy is enough; with width 640 and
        // top 10, it starts at offset 6400.
        if (width == dataWidth) {
            System.arraycopy(this.data, inputOffset, matrix, 0, area);
            return matrix;
        }
        byte[] source = this.data;
        // Otherwise rows are copied one at a time: the input advances by the full buffer stride,
        // while output rows are packed at the crop width.
        for (int y = 0; y < height; y++) {
            System.arraycopy(source, inputOffset, matrix, y * width, width);
            inputOffset += this.dataWidth;
        }
        return matrix;
    }

    @Override
    public final byte[] getRow(int y, byte[] row) {
        // Rows are indexed within the crop, so a negative y or a y of height or more throws.
        if (y < 0 || y >= this.height) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = this.width;
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Crop row y starts at (y + top) * dataWidth + left; when a longer row array is reused,
        // only its first width bytes are overwritten.
        System.arraycopy(this.data, ((y + this.top) * this.dataWidth) + this.left, row, 0, width);
        return row;
    }

    public final Bitmap renderCroppedBitmap() {
        int width = this.width;
        int height = this.height;
        int[] pixels = new int[(width * height)];
        byte[] source = this.data;
        int inputOffset = (this.top * this.dataWidth) + this.left;
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            for (int x = 0; x < width; x++) {
                int index = inputOffset + x;
                // spread the gray value over R, G and B, fully opaque
                pixels[outputOffset + x] = ((source[index] & 255) * 65793) | -16777216;
            }
            inputOffset += this.dataWidth;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}

/*
 * Groups constant attribute-id arrays with stateless byte helpers that format, compare and
 * bounds-check byte data; the helpers keep no state and do not call one another.
 */
package app.util10;

import com.sobot.chat.R;

import app.bytes.ByteSequence;
import app.loading.HexUtils;

import app.runtime.NullChecks;

public final class ResourceAttrs {
    public static final int[] stateAttrIds = {2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814};
    public static final int[] titleAttrIds = {2130968653, 2130969004, 2130969449, 2130969667, 2130969728, 2130969736, R.attr.title};
    public static final int[] shapeAttrIds = {2130969300, 2130969726, 2130970085};
    public static final int[] fastScrollAttrIds = {2130968621, 2130969112, com.youth.banner.R.attr.fastScrollEnabled, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969611, 2130969614, 2130969615, 2130969875, 2130970035, 2130970037, 2130970038};
    public static final int[] maxHeightAttrIds = {com.luck.picture.lib.R.attr.maxHeight};
    public static final int[] pressAttrIds = {2130968709, 2130969572};
    public static final int[] paddingAttrIds = {2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264};


    public static final String toHexString(byte b) {
        char[] hexDigits = HexUtils.hexDigits;
        // High nibble first: the byte 0xAB yields table indexes 10 then 11; masking with 15 after
        // the shift drops the sign-extended bits of negative bytes.
        return new String(new char[]{hexDigits[(b >> 4) & 15], hexDigits[b & 15]});
    }


    public static final boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        NullChecks.checkParameterNotNull(a, "a");
        NullChecks.checkParameterNotNull(b, "b");
        // A zero or negative count matches without reading either array; otherwise the loop stops
        // at the first differing byte and does no bounds checks, so an out-of-range offset throws
        // ArrayIndexOutOfBoundsException.
        if (byteCount <= 0) {
            return true;
        }
        int index = 0;
        while (true) {
            int next = index + 1;
            if (a[index + aOffset] != b[index + bOffset]) {
                return false;
            }
            if (next >= byteCount) {
                return true;
            }
            index = next;
        }
    }


    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount is negative if either one is, so one test catches both;
        // comparing size - offset with byteCount avoids the overflow offset + byteCount could hit.
        // Example: size 10, offset 8, byteCount 3 throws, since 2 < 3.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static final int resolveSize(ByteSequence bytes, int value) {
        // Any other value passes through unchanged, so resolveSize(bytes, 5) returns 5.
        NullChecks.checkParameterNotNull(bytes, "<this>");
        // -1234567890 marks a default argument: fall back to the full size
        return value == -1234567890 ? bytes.size() : value;
    }

}

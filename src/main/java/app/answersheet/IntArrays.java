/*
 * Joins two strings and two ints in order, and returns EnumOrdinals.values(18) as default sizes.
 */
package app.answersheet;

import app.util.EnumOrdinals;

public final class IntArrays {
    public static String concatPair(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    public static int[] defaultSizes() {
        return EnumOrdinals.values(18);
    }
}

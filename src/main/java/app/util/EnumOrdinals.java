package app.util;

/** The values of an enum kept as its ordinals counted from 1: values(3) is {1, 2, 3}. */
public final class EnumOrdinals {
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}

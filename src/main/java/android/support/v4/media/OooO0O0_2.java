package android.support.v4.media;

/** A string builder begun with its first part, under the scrambled name the pay sheet and the me tab's scan call. */
public final class OooO0O0_2 {
    public static StringBuilder OooO00o(String first) {
        return new StringBuilder(first);
    }
}

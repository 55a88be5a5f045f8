package o0OOo0Oo;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence.indexOf(String, startIndex, ignoreCase) with its default mask, under the scrambled name the pay sheet's cash toggle calls. */
public final class oOO00O_2 {
    public static int OoooO0O(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        // mask bits 2 and 4: startIndex and ignoreCase take their defaults
        return StringsKt.indexOf(text, other, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }
}

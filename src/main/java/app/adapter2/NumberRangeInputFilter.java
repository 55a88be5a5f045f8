/*
 * Input filter that accepts an edit only if the resulting text is empty or a whole number from 1
 * to 99.
 */
package app.adapter2;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

public final class NumberRangeInputFilter implements InputFilter {
    /**
     * Shared instances; both modes currently run identical checks.
     */
    public static final NumberRangeInputFilter ALT_FILTER = new NumberRangeInputFilter(1);
    public static final NumberRangeInputFilter DEFAULT_FILTER = new NumberRangeInputFilter(0);
    public final int mode;

    public NumberRangeInputFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullExpressionValue(dest, "dest");
                // Builds the text as it would look after the edit: the old text before the change,
                // the inserted source, then the old text after the replaced range.
                String input = dest.subSequence(0, dstart).toString() + source
                        + dest.subSequence(dend, dest.length()).toString();
                if (input.length() != 0) {
                    Integer value = StringsKt.toIntOrNull(input);
                    // Returning "" drops the insertion. For example, "9" plus a typed "9" gives
                    // "99" and is kept, while "100", "0" or "-" are dropped. Empty text passes, so
                    // the field can be cleared.
                    if (value == null || !new IntRange(1, 99).contains(value)) {
                        return "";
                    }
                }
                // Null keeps the source as typed.
                return null;
            }
            default: {
                Intrinsics.checkNotNullExpressionValue(dest, "dest");
                String input = dest.subSequence(0, dstart).toString() + source
                        + dest.subSequence(dend, dest.length()).toString();
                if (input.length() != 0) {
                    Integer value = StringsKt.toIntOrNull(input);
                    if (value == null || !new IntRange(1, 99).contains(value)) {
                        return "";
                    }
                }
                return null;
            }
        }
    }
}

/*
 * Pairs a lowercase hex digit table with its reverse lookup. It is also a dismiss listener that
 * clears the shared LoadingDialogs instance.
 */
package app.loading;

import java.util.Objects;

import app.dialog.DismissListener;

import app.internal.Intrinsics;

public final class HexUtils implements DismissListener {
    public static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    @Override
    public void onDismiss() {
        LoadingDialogs dialog = LoadingDialogs.instance;
        if (dialog != null) {
            Objects.requireNonNull(dialog);
        }
        // This runs whether or not an instance was set, so after a dismiss LoadingDialogs.instance
        // is null.
        LoadingDialogs.instance = null;
    }

    /**
     * Maps one hex character to a value from 0 to 15 and accepts either case, so 'c' and 'C' both
     * give 12. Any other character, such as 'g', throws IllegalArgumentException.
     */
    public static final int hexValue(char c) {
        int charValue;
        if ('0' <= c && c <='9')
            charValue = c - '0';
        else if ('a' <= c && c <= 'f')
            charValue = (c - 'a') + 10;
        else if ('A' <= c && c <= 'F')
            charValue = (c - 'A') + 10;
        else
            throw new IllegalArgumentException(
                    Intrinsics.concat("Unexpected hex digit: ", Character.valueOf(c)));
        return charValue;
    }
}

/*
 * One shared filter that keeps a field to a whole number from 1 to 100. It rebuilds the text the
 * edit would produce and keeps the edit only if that text passes.
 */
package app.adapter4;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;


// Keeps the field to a whole number from 1 to 100; an emptied field gets "1"
public final class NumberInputFilter implements InputFilter {
    public static final NumberInputFilter INSTANCE = new NumberInputFilter();

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String substring = dest.toString().substring(0, dstart);
        String substring2 = source.toString().substring(start, end);
        String substring3 = dest.toString().substring(dend);
        // The candidate is the text before dstart, then the inserted characters, then the text
        // after dend. For example, dest "5" with "0" typed at the end gives "50", which is
        // accepted.
        String str = substring + substring2 + substring3;
        if (str.length() == 0) {
            // When an edit would empty the field, "1" is inserted in place of the deletion, so the
            // field never stays blank.
            return "1";
        }
        if (!str.startsWith("0")) {
            Pattern compile = Pattern.compile("^[1-9][0-9]*$");
            if (compile.matcher(str).matches()) {
                try {
                    // Returning source keeps the edit, and "" drops it. For example, "10" followed
                    // by "1" gives "101", which is above 100 and is rejected.
                    return Integer.parseInt(str) <= 100 ? source : "";
                } catch (NumberFormatException unused) {
                    // Digit strings too long for an int fail to parse and are rejected the same
                    // way.
                    return "";
                }
            }
        }
        return "";
    }
}

/*
 * Masks text by wrapping it in DotCharSequence, whose charAt returns a bullet for every index. Its
 * length and subSequence delegate to the wrapped text, so the mask follows edits to the source.
 */
package ui.click;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class DotPasswordTransformation extends PasswordTransformationMethod {
    public final CharSequence getTransformation(CharSequence source, View view) {
        return new DotCharSequence(source);
    }

    public final class DotCharSequence implements CharSequence {
        public CharSequence source;

        public DotCharSequence(CharSequence source) {
            this.source = source;
        }

        public final char charAt(int index) {
            return '•';
        }

        public final int length() {
            return this.source.length();
        }

        public final CharSequence subSequence(int start, int end) {
            return this.source.subSequence(start, end);
        }
    }
}

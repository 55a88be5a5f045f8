package app.text;

/** Kotlin's trim under the name the old splash screen's deep-link task calls it by. */
public final class Strings {
    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}

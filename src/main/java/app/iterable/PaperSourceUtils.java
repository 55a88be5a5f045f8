package app.iterable;

import kotlin.jvm.functions.Function1;

/** Hands on to collections.PaperSourceUtils, under the name the politics paper column's tap imports. */
public final class PaperSourceUtils {
    public static <T> String joinToString(Iterable<T> list, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1<? super T, ?> transform, int mask) {
        return collections.PaperSourceUtils.joinToString(list, separator, prefix, postfix, transform, mask);
    }
}

package collectionutils;

import kotlin.jvm.functions.Function1;

/** Hands on to collections.PaperSourceUtils, under the name the English reading columns' taps import. */
public final class PaperSourceUtils {
    public static <T> String joinToString(Iterable<T> list, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1<? super T, ?> transform, int mask) {
        return collections.PaperSourceUtils.joinToString(list, separator, prefix, postfix, transform, mask);
    }
}

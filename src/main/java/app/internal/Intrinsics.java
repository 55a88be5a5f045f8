package app.internal;

/** Kotlin's string concatenation (Intrinsics.stringPlus) under the name the hex helper calls. */
public final class Intrinsics {
    public static String concat(String first, Object second) {
        return kotlin.jvm.internal.Intrinsics.stringPlus(first, second);
    }
}

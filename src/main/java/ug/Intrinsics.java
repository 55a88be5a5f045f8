package ug;

/** Kotlin's null-safe equality under the name the paper detail's download proxy gives it. */
public final class Intrinsics {
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}

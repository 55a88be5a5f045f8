package runtime;

/** Kotlin's Intrinsics.areEqual under the name the login result observer imports. */
public final class Checks {
    public static boolean areEqual(Object first, Object second) { return kotlin.jvm.internal.Intrinsics.areEqual(first, second); }
}

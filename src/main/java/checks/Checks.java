/*
 * Static forwarders to kotlin.jvm.internal.Intrinsics, so Java callers get the same null checks
 * and equality that Kotlin's generated code uses. Each method passes its arguments straight
 * through and adds no logic of its own, so a null value throws exactly what Intrinsics throws.
 */
package checks;

/** Kotlin's Intrinsics under the name the fragment handlers and class helpers import. */
public final class Checks {
    /**
     * Null-safe: two nulls are equal; otherwise the result is first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) { return kotlin.jvm.internal.Intrinsics.areEqual(first, second); }
    public static void checkNotNull(Object value) { kotlin.jvm.internal.Intrinsics.checkNotNull(value); }
    public static void checkNotNullExpressionValue(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkNotNullParameter(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    /**
     * This method and checkParameter are further names for checkNotNullParameter and behave
     * identically.
     */
    public static void requireNonNullParam(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    public static void checkParameter(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    /**
     * Always throws, because Intrinsics raises UninitializedPropertyAccessException.
     */
    public static void throwUninitialized(String propertyName) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
    public static void requireNonNullValue(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }
}

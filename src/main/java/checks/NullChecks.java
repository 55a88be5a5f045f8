/*
 * Static forwarders to kotlin.jvm.internal.Intrinsics that add no logic of their own. Several
 * methods are only extra names for the same Intrinsics call, so any of them can be chosen and
 * behaviour is identical.
 */
package checks;

/** Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under the name the playback and dialog helpers, SelectionClickListener and the pager's ActionClickListener import. */
public final class NullChecks {
    public static void checkNotNull(Object value) { kotlin.jvm.internal.Intrinsics.checkNotNull(value); }
    public static void checkNotNullExpressionValue(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkNotNullParameter(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    /**
     * checkParameter and checkParameterNotNull run the same check as checkNotNullParameter; a null
     * value throws with the given name in its message.
     */
    public static void checkParameter(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    /**
     * checkExpression and checkValueNotNull are the same call as checkNotNullExpressionValue.
     */
    public static void checkExpression(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }
    /**
     * Never returns normally: Intrinsics throws UninitializedPropertyAccessException naming the
     * property.
     */
    public static void throwUninitialized(String propertyName) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
    public static void checkParameterNotNull(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    public static void checkValueNotNull(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }
    /**
     * Null-safe equality. Two nulls give true, and one null gives false; otherwise the result is
     * first.equals(second). valuesEqual below is the same call.
     */
    public static boolean areEqual(Object first, Object second) { return kotlin.jvm.internal.Intrinsics.areEqual(first, second); }
    public static boolean valuesEqual(Object first, Object second) { return kotlin.jvm.internal.Intrinsics.areEqual(first, second); }
}

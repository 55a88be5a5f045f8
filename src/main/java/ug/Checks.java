package ug;

/** Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under the name the class guide view imports. */
public final class Checks {
    public static void requireNonNullParam(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    public static void requireNonNullValue(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }
}

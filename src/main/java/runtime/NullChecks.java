/*
 * Static wrappers over Kotlin's null checks, and each throws when its value is null. The three
 * parameter methods run the same parameter check, so callers may use any of them. The expression
 * check puts the expression text in its message.
 */
package runtime;

/** Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under the name the input and audio helpers import. */
public final class NullChecks {
    public static void checkExpressionNotNull(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }
    /**
     * No name is passed, so a failure here carries no expression text.
     */
    public static void checkNotNull(Object value) { kotlin.jvm.internal.Intrinsics.checkNotNull(value); }
    public static void checkParameter(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    public static void checkParameterNotNull(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    public static void checkNotNullParameter(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
}

/*
 * Static pass-throughs to Kotlin's null checks. Each throws when its value is null, naming the
 * expression or parameter where one is given. checkParameter and checkNotNullParameter run the
 * same check.
 */
package runtime;

/** Kotlin's Intrinsics under the name the link and subject helpers import. */
public final class Intrinsics2 {
    public static void checkExpression(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkNonNull(Object value) { kotlin.jvm.internal.Intrinsics.checkNotNull(value); }
    public static void checkNotNullParameter(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    public static void checkParameter(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
}

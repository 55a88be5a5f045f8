package o0OOOooo;

/** Kotlin's Intrinsics under the scrambled names support.IntActionRunnable and app.callback.DispatchingListener call. */
public final class o00O000o_2 {
    public static void OooO0o(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void OooO0o0(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void OooO0OO(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }
}

package o0OOOooo;

/** Kotlin's Intrinsics under the scrambled name support.IntActionRunnable calls. */
public final class o00O000o_2 {
    public static void OooO0o(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}

package Intrinsics2;

/** Kotlin's parameter null check (kotlin.jvm.internal.Intrinsics) under the name the layout tasks import. */
public final class NullChecks {
    public static void checkParameterNotNull(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
}

package app.runtime;

/** Kotlin's parameter check under the name the resource helpers import. */
public final class NullChecks {
    public static void checkParameterNotNull(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
}

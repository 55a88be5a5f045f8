package internal;

/** Kotlin's Intrinsics under the name the audio adapters' listeners import. */
public final class Intrinsics {
    public static void checkNotNullParameter(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
}

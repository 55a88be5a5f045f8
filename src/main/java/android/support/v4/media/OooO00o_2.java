package android.support.v4.media;

/** Kotlin's string template join under the scrambled name app.scan.image.CroppedLuminanceSource calls. */
public final class OooO00o_2 {
    public static String OooO0O0(String text, int value) {
        return text + value;
    }
}

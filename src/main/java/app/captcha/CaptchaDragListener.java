package app.captcha;

import java.util.Objects;

/** The argument check TextTokenizer calls: a null value fails with the given message. */
public final class CaptchaDragListener {
    public static <T> T checkNotNull(T value, String message) {
        return Objects.requireNonNull(value, message);
    }
}

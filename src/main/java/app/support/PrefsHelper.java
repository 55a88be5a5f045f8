/*
 * Each static method hands its arguments straight to the same-named method of
 * app.util8.PrefsHelper and returns its result, so defaults and storage behaviour are that
 * class's.
 */
package app.support;

/** PrefsHelper (app.util8) under the name the photo composition camera and the main screen import. */
public final class PrefsHelper {
    public static int getInt(String key) {
        return app.util8.PrefsHelper.getInt(key);
    }

    /**
     * Only this getter takes the caller's default; the other getters pass just the key.
     */
    public static boolean getBoolean2(String key, boolean defaultValue) {
        return app.util8.PrefsHelper.getBoolean2(key, defaultValue);
    }

    public static String getString(String key) {
        return app.util8.PrefsHelper.getString(key);
    }

    public static int getInt2(String key) {
        return app.util8.PrefsHelper.getInt2(key);
    }

    public static String getString2(String key) {
        return app.util8.PrefsHelper.getString2(key);
    }

    public static void putString(String key, String value) {
        app.util8.PrefsHelper.putString(key, value);
    }

    public static void putInt2(String key, int value) {
        app.util8.PrefsHelper.putInt2(key, value);
    }
}

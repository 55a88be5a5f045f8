package util;

import app.util8.PrefsHelper;

/** The app's preferences (PrefsHelper) under the name the download settings read them by. */
public final class PreferenceUtil {
    public static int getInt(String key) {
        return PrefsHelper.getInt(key);
    }

    public static String getString(String key) {
        return PrefsHelper.getString(key);
    }
}

package prefs;

/** Hands on to app.util8.PrefsHelper, under the name the score-centre click reads the user id by. */
public final class PrefsManager {
    public static String getString(String key) {
        return app.util8.PrefsHelper.getString(key);
    }
}

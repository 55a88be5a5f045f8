/*
 * Pretty-prints JSON text with tab indentation and merges or copies JSONObject entries, turning
 * Date values into text through one shared formatter.
 */
package app.util7;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFormatter {
    /**
     * SimpleDateFormat is not thread-safe, so its use in copyKeysAsStrings locks on this shared
     * instance.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

    /**
     * A zero or negative indent appends no tabs.
     */
    public static void appendIndent(final StringBuilder stringBuilder, final int indent) {
        try {
            for (int i = 0; i < indent; i++)
                stringBuilder.append('\t');
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Scans character by character rather than parsing, so invalid JSON is reformatted without
     * error and existing whitespace is kept; {"a":[1,2]} becomes six lines, {, "a":[, 1, then 2,
     * ], }, indented by 0, 1, 2, 2, 1 and 0 tabs.
     */
    public static String formatJson(final String json) {
        try {
            if (json == null || "".equals(json))
                return "";
            final StringBuilder str = new StringBuilder();
            boolean quote = false;
            char lastCh = '\0';
            for (int i = 0, indent = 0; i < json.length(); i++) {
                final char ch = json.charAt(i);
                switch (ch) {
                    case '{':
                    case '[':
                        str.append(ch);
                        if (!quote) {
                            str.append('\n');
                            appendIndent(str, ++indent);
                        }
                        break;
                    case '}':
                    case ']':
                        if (!quote) {
                            str.append('\n');
                            // Extra closing brackets drive indent below zero, which then prints no
                            // tabs.
                            appendIndent(str, --indent);
                        }
                        str.append(ch);
                        break;
                    case '"':
                        // A quote right after an unpaired backslash is escaped and does not end
                        // the string.
                        if (lastCh != '\\')
                            quote = !quote;
                        str.append(ch);
                        break;
                    case ',':
                        str.append(ch);
                        if (lastCh != '\\' && !quote) {
                            str.append('\n');
                            appendIndent(str, indent);
                        }
                        break;
                    default:
                        str.append(ch);
                }
                // A pair of backslashes clears lastCh, so in "a\\" the final quote still closes
                // the string.
                lastCh = (lastCh == '\\' && ch == '\\') ? '\0' : ch;
            }
            return str.toString();
        } catch (Exception e) {

            e.printStackTrace();

        }
        return "";
    }

    /**
     * Returns a new object holding only an extension key, or null when neither input has one; when
     * both do, target's entries are copied into source's extension object, overwriting equal keys,
     * and that object is used: target {a:1,b:2} and source {b:3,c:4} give {b:2,c:4,a:1}.
     */
    public static JSONObject mergeExtensions(JSONObject target, JSONObject source) throws JSONException {
        JSONObject extension = null;
        if (target.has("extension")) {
            extension = new JSONObject();
            JSONObject mExtension = null;
            if (source.has("extension")) {
                // A non-object extension value makes this cast throw ClassCastException.
                mExtension = (JSONObject) source.get("extension");
                JSONObject tExtension = (JSONObject) target.get("extension");
                copyKeysAsStrings(tExtension, mExtension);
                extension.put("extension", mExtension);
            }
            else {
                extension.put("extension", (JSONObject) target.get("extension"));
            }
        } else if (source.has("extension")) {
            extension = new JSONObject();
            extension.put("extension", (JSONObject) source.get("extension"));
        }

        return extension;
    }

    /** copyKeysAsStrings, under the name the tracking SDK calls. */
    public static void copyDatesAsStrings(JSONObject source, JSONObject destination) throws JSONException {
        copyKeysAsStrings(source, destination);
    }

    /**
     * Copies every key from source into destination, replacing keys already there; Date values are
     * stored as text in the shared formatter's pattern.
     */
    public static void copyKeysAsStrings(JSONObject source, JSONObject destination) throws JSONException {

        Iterator<String> keys = source.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            Object val = source.get(key);
            if (val instanceof Date) {
                DateFormat format = dateFormat;
                synchronized (format) {
                    destination.put(key, format.format((Date) val));
                }
            } else
                destination.put(key, val);
        }

    }
}

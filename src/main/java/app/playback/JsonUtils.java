/*
 * Wraps one shared Gson instance behind static helpers that turn JSON text into objects, and
 * objects or JsonElement trees into JSON text. Within this class gson is assigned only in the
 * static initializer, to a Gson with default settings, and fromJson, toJsonString and toJson all
 * read that field at call time. Each method steps through a loop that switches on a hash of a
 * state string, with each case doing one step and choosing the next state. The helpers handle
 * failure differently: fromJson yields null, toJsonString prints the stack trace and yields an
 * empty string, and toJson lets the exception reach its caller.
 */
package app.playback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class JsonUtils {
    /**
     * Public and mutable: every helper reads it when called, so code that assigns it elsewhere
     * changes the serializer for all callers, and it is null until the initializer's assignment
     * runs.
     */
    public static Gson gson;
    /**
     * Set to null in the initializer and final, so it stays null; the helpers are static and are
     * called on the class itself.
     */
    public static final JsonUtils INSTANCE;

    static {
        INSTANCE = null;
        String s = "\u06eb\u06e5\u06e1\u06d8\u06e2\u06e0\u06e4\u06e2\u06d6\u06e8\u06d9\u06e4\u06e7\u06e0\u06e4\u06e8\u06da\u06df\u06ec\u06e7\u06dc\u06d6\u06d8\u06dc\u06d7\u06db\u06e5\u06db\u06e5\u06db\u06d8\u06d6\u06e1\u06e8\u06df\u06dc\u06e6\u06d8";
        while (true) {
            Label_0209:
            {
                // The state string's hashCode is mixed with fixed constants and matched against
                // the case labels; a case that assigns s and continues moves to the next state,
                // and the labelled break leaves the switch block so the loop's own break ends it.
                switch (s.hashCode() ^ 0x2D1 ^ 0x17B ^ 0x279 ^ 0x58E84B96) {
                    case -251721669: {
                        break Label_0209;
                    }
                    case 1503954380: {
                        // Java completes this initializer before any static helper of the class
                        // runs, so the helpers see this instance unless the public field is later
                        // reassigned.
                        gson = new Gson();
                        s = "\u06d9\u06eb\u06d9\u06d9\u06dc\u06e5\u06d8\u06dc\u06e7\u06dc\u06e8\u06d8\u06e8\u06d9\u06e6\u06eb\u06dc\u06d9\u06ec\u06e4\u06e7\u06e5\u06d8\u06d9\u06d9\u06e6\u06e6\u06d8\u06e0\u06eb\u06d7\u06e5\u06db\u06e7\u06e2\u06d9\u06e6\u06d8\u06e6\u06db\u06e0\u06e7\u06da\u06df\u06d8\u06ec\u06d9\u06e4\u06d7\u06e6\u06e7\u06db\u06e1\u06db\u06e0\u06e6";
                        continue;
                    }
                }
                continue;
            }
            break;
        }
    }

    /**
     * Parses s into an instance of type using the shared Gson; every exception, including one from
     * malformed JSON, is swallowed and null is returned, so a null result can mean either a failed
     * parse or JSON that decodes to null. The cast to T is unchecked, so a type mismatch shows up
     * as a ClassCastException where the caller uses the value.
     */
    public static final <T> T fromJson(final String s, final Type type) {
        // Kotlin's check throws when s is null, naming the parameter json in its message, before
        // Gson is touched.
        Intrinsics.checkNotNullParameter(s, "json");
        Object fromJson = null;
        try {
            fromJson = JsonUtils.gson.fromJson(s, type);
        }
        catch (Exception ex) {}
        return (T)fromJson;
    }

    /**
     * Serializes a JsonElement tree with the shared Gson; a serialization exception prints its
     * stack trace and yields an empty string instead of propagating. The outer case that simply
     * breaks also ends at that empty-string return.
     */
    public static final String toJsonString(final JsonElement jsonElement) {
        String s = "\u06e4\u06e1\u06d8\u06e4\u06e2\u06d9\u06d6\u06d6\u06dc\u06d8\u06da\u06d6\u06d6\u06e8\u06d7\u06e7\u06e8\u06d7\u06ec\u06e5\u06eb\u06d8\u06d8\u06e6\u06e1\u06d9\u06e7\u06e8\u06e5\u06df\u06e0\u06e5\u06dc\u06e0\u06e6\u06d8\u06e6\u06d6\u06e2\u06d6\u06ec\u06e8\u06d8\u06dc\u06d9\u06e5\u06d8\u06d7\u06d9\u06e1\u06df\u06e6\u06df";
        outer:
        while (true) {
            switch (s.hashCode() ^ 0x82A92C9A) {
                case -1334231808: {
                    break;
                }
                case 1042913868: {
                    // Chooses the next state depending on whether jsonElement is null.
                    String branch = "\u06e7\u06e8\u06e1\u06df\u06e8\u06da\u06da\u06eb\u06e1\u06da\u06e5\u06dc\u06e8\u06d8\u06e6\u06e6\u06e4\u06d6\u06e7\u06e0\u06d6\u06e2\u06d6\u06e1\u06d8\u06e5\u06dc\u06e7\u06d8\u06e1\u06da\u06e5\u06d8";
                    while (true) {
                        // Inner state loop: its decision step compares jsonElement with null and
                        // picks one of two states, and the cases that assign s and continue outer
                        // hand control back to the outer loop with a new outer state.
                        switch (branch.hashCode() ^ 0xF8833FB8) {
                            case -485835312: {
                                branch = jsonElement != null
                                        ? "\u06e1\u06e5\u06e7\u06e1\u06eb\u06e2\u06e0\u06e0\u06e2\u06da\u06e6\u06eb\u06e6\u06d9\u06db\u06e0\u06d8\u06d9\u06dc\u06df\u06e1\u06db\u06d9\u06d6\u06e7\u06e8\u06e7\u06d8\u06e5\u06da\u06e7\u06e7\u06e4\u06eb\u06e2\u06ec\u06ec\u06e7\u06d8\u06e4\u06e1\u06d6\u06e7\u06e1\u06e2\u06e8\u06d8\u06d9\u06e0\u06df\u06ec\u06e2\u06d6\u06d8\u06e1\u06d6\u06e2"
                                        : "\u06ec\u06e1\u06db\u06e0\u06d7\u06dc\u06e7\u06e7\u06d9\u06e2\u06dc\u06e6\u06d8\u06e1\u06eb\u06e8\u06d8\u06da\u06e5\u06dc\u06e7\u06eb\u06d8\u06d8\u06e5\u06eb\u06d6\u06df\u06d8\u06e8\u06d8\u06e4\u06d6\u06d8\u06d8\u06e6\u06eb\u06e7\u06df\u06e2\u06d7\u06e5\u06e6\u06db\u06db\u06e1\u06e1";
                                continue;
                            }
                            case -287673039: {
                                s = "\u06e0\u06d7\u06e1\u06e0\u06d6\u06e7\u06e8\u06df\u06d9\u06e8\u06e6\u06d7\u06d9\u06e6\u06d8\u06d8\u06e5\u06e2\u06e6\u06d8\u06e4\u06db\u06e6\u06dc\u06dc\u06e7\u06df\u06e5\u06d6\u06d8\u06d6\u06e6\u06d6\u06d8\u06dc\u06d7\u06d7\u06ec\u06da\u06dc\u06e2\u06dc\u06d6\u06db\u06d7";
                                continue outer;
                            }
                            case -42921980: {
                                branch = "\u06d9\u06d8\u06e5\u06d8\u06e1\u06d7\u06e5\u06d8\u06e0\u06e5\u06e6\u06e8\u06e5\u06da\u06e1\u06e2\u06e8\u06d8\u06db\u06e4\u06e8\u06d9\u06d6\u06d7\u06e7\u06e4\u06da\u06da\u06e0\u06da\u06da\u06d8\u06df\u06db\u06e7\u06dc\u06e4\u06eb\u06e5\u06d8\u06dc\u06eb\u06eb\u06e7\u06d7\u06e1";
                                continue;
                            }
                            case 1888722464: {
                                s = "\u06e7\u06d9\u06e5\u06d9\u06d9\u06e1\u06d8\u06d8\u06e1\u06e1\u06d6\u06d8\u06d9\u06dc\u06e0\u06e2\u06d6\u06e1\u06d8\u06d9\u06dc\u06d6\u06d8\u06ec\u06d9\u06d6\u06e7\u06eb\u06dc\u06d8\u06e8\u06da\u06e6\u06d8\u06da\u06d6\u06ec\u06d6\u06eb\u06e2";
                                continue outer;
                            }
                            default: {
                                continue;
                            }
                        }
                    }
                }
                case 1235320151: {
                    s = "\u06df\u06eb\u06dc\u06dc\u06d9\u06d9\u06e1\u06e5\u06e1\u06e0\u06e8\u06e1\u06d8\u06d8\u06dc\u06d8\u06df\u06e8\u06d8\u06d7\u06e5\u06e5\u06e7\u06df\u06e4\u06e5\u06dc\u06e1\u06ec\u06e5\u06d8\u06e6\u06e2\u06e1\u06d8\u06d6\u06e4\u06df\u06dc\u06eb\u06e7\u06e1\u06e6\u06e7";
                    continue;
                }
                case -1106856055: {
                    try {
                        final String json = JsonUtils.gson.toJson(jsonElement);
                        // Enforces the non-null String return type; the message text is only the
                        // expression's source form.
                        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(jsonElement)");
                        return json;
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        // Leaves the switch and reaches the empty-string return below instead of
                        // the next state.
                        break;
                    }
                }
                default: {
                    continue;
                }
            }
            // Shared exit for both break paths: a failed serialization and the outer case that
            // breaks directly.
            return "";
        }
    }

    /**
     * Serializes t as the given Type, so a declared generic type or supertype drives the output
     * instead of only t's runtime class. Unlike the other helpers, exceptions from Gson are not
     * caught and reach the caller.
     */
    public static final <T> String toJson(final T t, final Type type) {
        String json = null;
        String s = "\u06ec\u06e0\u06dc\u06d8\u06e4\u06dc\u06e0\u06d6\u06db\u06e5\u06d8\u06d8\u06e4\u06db\u06e6\u06df\u06dc\u06e0\u06d8\u06eb\u06df\u06dc\u06d8\u06d7\u06db\u06e8\u06d8\u06d7\u06df\u06dc\u06d8\u06df\u06da\u06df\u06e5\u06e7\u06eb\u06e8\u06d6\u06d8\u06eb\u06e0\u06e5\u06d8\u06d9\u06ec\u06e6\u06ec\u06e0\u06e1\u06d8\u06eb\u06eb\u06dc\u06d8\u06eb\u06e0\u06d6\u06d9\u06d6\u06ec";
        while (true) {
            switch (s.hashCode() ^ 0x39F ^ 0xAC ^ 0xA9 ^ 0x76C19010) {
                case -1016897707: {
                    json = JsonUtils.gson.toJson(t, type);
                    s = "\u06dc\u06da\u06d8\u06d8\u06e0\u06e8\u06e4\u06e1\u06e0\u06e1\u06df\u06e8\u06e1\u06e8\u06d9\u06e8\u06eb\u06e6\u06df\u06e7\u06eb\u06e7\u06e6\u06d8\u06ec\u06e5\u06e4\u06db\u06da\u06e1\u06d6\u06d8\u06d8\u06d6\u06d8\u06d8\u06e5\u06d7\u06dc\u06d8\u06d6\u06e8\u06d9\u06d7\u06eb\u06e5\u06eb\u06e8\u06dc\u06d9\u06d6";
                    continue;
                }
                case -1049700109: {
                    // Throws if Gson returned null, so the non-null String result is enforced
                    // before the method can return.
                    Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(been, typeOfT)");
                    s = "\u06e7\u06e1\u06d9\u06d6\u06ec\u06d6\u06e8\u06d7\u06e8\u06d8\u06dc\u06db\u06d6\u06da\u06e1\u06e7\u06df\u06e7\u06dc\u06d9\u06e6\u06e2\u06e7\u06e5\u06db\u06df\u06e5\u06d8\u06d8\u06d7\u06e7\u06e1\u06e5\u06ec\u06da\u06e0\u06e2\u06d6\u06d8";
                    continue;
                }
                case 752399253: {
                    // The loop has no break, so the method ends only here or by an exception.
                    return json;
                }
                case -298613419: {
                    s = "\u06ec\u06e8\u06ec\u06dc\u06e2\u06dc\u06d8\u06e6\u06e1\u06e1\u06d8\u06d8\u06e4\u06db\u06e0\u06e6\u06d6\u06d8\u06e1\u06d6\u06eb\u06e2\u06ec\u06d6\u06d8\u06d7\u06e8\u06e8\u06d8\u06dc\u06e7\u06e1\u06e4\u06ec\u06dc\u06e8\u06e5\u06d8\u06d7\u06db\u06e1\u06d9\u06da\u06da\u06e4\u06d6\u06dc\u06df\u06d7\u06e5\u06d7";
                    continue;
                }
                case 827965889: {
                    s = "\u06d8\u06eb\u06d8\u06dc\u06eb\u06e7\u06d6\u06e4\u06da\u06e0\u06df\u06e5\u06d8\u06e2\u06df\u06d6\u06e8\u06ec\u06db\u06d8\u06e8\u06dc\u06d8\u06d9\u06d9\u06d8\u06da\u06e1\u06d8\u06d8\u06dc\u06df\u06e2\u06df\u06d8\u06e4\u06da\u06dc\u06d9\u06d6\u06e7\u06e8\u06d6\u06db\u06da";
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }
}

/*
 * Names two numeric states and passes a throwable's text, appended to a builder, on to a handler.
 */
package app.util;

import com.igexin.c.a.c.a.c;

public final class StatusReporter {
    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "BoundReached";
            case 2:
                return "Finished";
            default:
                return "null";
        }
    }

    /**
     * sb keeps the appended text, and all of its content, not only the throwable text, goes to
     * cVar.a.
     */
    public static void reportThrowable(Throwable throwable, StringBuilder sb, c cVar) {
        sb.append(throwable.toString());
        cVar.a(sb.toString());
    }
}

/*
 * Closes an open Compose sequence and names four cache levels.
 */
package pipeline;

import androidx.compose.runtime.Composer;

public final class CacheLevels {
    /**
     * Ends a group, a node, then two more groups; these must match earlier starts in reverse order
     * or the composer's groups go out of balance.
     */
    public static void runSequence(Composer composer) {
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }

    /**
     * Accepts codes 1 to 4 only; any other value throws NullPointerException.
     */
    public static String cacheLevelName(int n) {
        if (n == 1) {
            return "MEMORY_CACHE";
        }
        if (n == 2) {
            return "MEMORY";
        }
        if (n == 3) {
            return "DISK";
        }
        if (n != 4) {
            throw null;
        }
        return "NETWORK";
    }
}

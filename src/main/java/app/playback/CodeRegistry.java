/*
 * Creates one shared CodeRegistry instance and a fixed list of 32 integer codes, both set once
 * when the class is initialized. The static block fills two locals inside a loop that switches on
 * a number computed from a state string's hash. Each handled case does one step and then replaces
 * the string. The final fields are assigned only after the loop exits.
 */
package app.playback;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class CodeRegistry {
    /**
     * Holds whatever the static loop left in its local when it exited, so it can be read as soon
     * as the class is initialized.
     */
    public static final CodeRegistry INSTANCE;
    /**
     * No initializer and no assignment appear in this class, so it reads 0 until other code writes
     * it.
     */
    public static long lastUpdateTime;

    public static long getLastUpdateTime() {
        return lastUpdateTime;
    }
    /**
     * Assigned exactly once from the local list built in the static block; the getter pattern used
     * for lastUpdateTime is not used here, so callers read the field directly.
     */
    public static final List<Integer> codes;

    static {
        String state = "\u06eb\u06df\u06d7\u06d8\u06e1\u06dc\u06db\u06d9\u06eb\u06ec\u06eb\u06dc\u06db\u06ec\u06eb\u06df\u06d9\u06d8\u06e4\u06df\u06e2\u06e4\u06e8\u06e5\u06d8\u06da\u06df\u06d8\u06d6\u06e0\u06e8\u06d8\u06e4\u06da\u06d8\u06d9\u06e0\u06d7\u06e6\u06e5\u06da\u06e8\u06d7\u06da";
        CodeRegistry codeRegistry = null;
        List<Integer> codeList = null;
        // State machine keyed on the hash of the current state string.
        while (true) {
            // The selector is the string's hash XORed with four constants. Only three results are
            // handled. Any other value hits default, which repeats the loop without changing the
            // string.
            switch (state.hashCode() ^ 0x2f5 ^ 0x3cf ^ 0x227 ^ 0x388d7e80) {
                case -1213487034:
                    // The values are fixed, unordered only by gaps, for example 8 is followed by
                    // 12 and 124 by 152.
                    codeList = CollectionsKt.listOf(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 12, 13, 14, 30, 31, 32, 41, 42,
                            60, 61, 62, 80, 81, 82, 100, 111, 120, 121, 122, 123, 124, 152, 200, 201});
                    state = "\u06e1\u06e0\u06dc\u06d8\u06dc\u06e0\u06e2\u06df\u06dc\u06dc\u06d8\u06d9\u06e4\u06d9\u06d7\u06e2\u06e8\u06db\u06e0\u06d9\u06da\u06dc\u06d7\u06e1\u06da\u06d6\u06d8\u06e0\u06ec\u06e6\u06d8\u06e5\u06e2\u06eb\u06e4\u06e2\u06e4\u06ec\u06d8\u06da\u06d6\u06ec\u06e1\u06d8\u06e1\u06e0\u06e6\u06e1\u06df\u06d7\u06da\u06d8\u06dc\u06e7\u06e1\u06ec\u06eb\u06e4\u06e0";
                    continue;
                case -1057734484:
                    codeRegistry = new CodeRegistry();
                    state = "\u06dc\u06e8\u06eb\u06e2\u06e7\u06da\u06d9\u06db\u06eb\u06d8\u06e0\u06d8\u06e5\u06d9\u06d6\u06d8\u06df\u06e5\u06e5\u06ec\u06e7\u06d7\u06ec\u06eb\u06eb\u06d8\u06db\u06e1\u06d8\u06db\u06e8\u06e4\u06d9\u06e5\u06dc\u06d8\u06d9\u06e7\u06eb\u06d9\u06e6\u06d8\u06d8\u06e1\u06e0\u06db";
                    continue;
                // This break leaves only the switch; the break after it then ends the while loop.
                case 1639236798:
                    break;
                default:
                    continue;
            }
            break;
        }
        // Static finals must be assigned exactly once, which is why the loop works on locals and
        // the copy happens here after it.
        INSTANCE = codeRegistry;
        codes = codeList;
    }
}

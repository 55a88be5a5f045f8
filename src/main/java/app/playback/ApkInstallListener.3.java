package app.playback;

import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Download listener that holds one task key; handleTaskKey compares each finished task against it.
 */
public final class ApkInstallListener implements DownloadTaskListener {

    /**
     * Each task's key is compared with this field. If it is null, no task matches, because
     * equals(null) returns false.
     */
    public String taskKey;

    // Compares the task's key with the stored key and, through a string-hash state machine, may start the install flow.
    public final void handleTaskKey(DownloadTask task) {
        // Only the hashCode of the state string matters. Each case sets a new string and loops
        // again, so editing any literal or XOR constant changes which case runs next.
        String state = "\u06d7\u06e0\u06d9\u06e2\u06e6\u06e8\u06e6\u06e8\u06d8\u06e0\u06db\u06dc\u06d8\u06d7\u06e2\u06e6\u06eb\u06d6\u06e5\u06dc\u06d9\u06da\u06e1\u06e1\u06d8\u06d9\u06df\u06ec\u06e5\u06e7\u06e1\u06d8\u06da\u06e5\u06e8\u06eb\u06d7\u06e6\u06e6\u06db\u06e8\u06d8\u06d8\u06e2\u06e1\u06ec\u06e6\u06d8\u06eb\u06e8\u06d8";
        l1:
        while (true) {
            // The case labels are the hash XORed with fixed constants. A value matching no case
            // loops again with the same state and never ends, so every string assigned here must
            // hash to a listed case.
            switch (state.hashCode() ^ 0xcd ^ 0x1de ^ 0x1b2 ^ 0xB3944799) {
                case 1203028629:
                    state = "\u06e4\u06dc\u06e6\u06e6\u06d6\u06d6\u06d8\u06e5\u06e8\u06d7\u06ec\u06ec\u06db\u06dc\u06e7\u06d6\u06d8\u06db\u06df\u06e7\u06e0\u06df\u06d6\u06d8\u06da\u06dc\u06e4\u06db\u06e8\u06d8\u06d8\u06db\u06d8\u06e5\u06d8\u06e1\u06eb\u06e7\u06e2\u06e2\u06e7\u06da\u06d7\u06e2\u06d7\u06e6\u06d8\u06d8\u06e1\u06e6\u06e1\u06da\u06d6";
                    continue;
                case -1620025909:
                    // This is the only way out of the method; every other path loops.
                    return;
                case -1341321626:
                    // After the install step the method moves to another state instead of
                    // returning at once.
                    installApk();
                    state = "\u06ec\u06e0\u06da\u06e4\u06d8\u06e5\u06d8\u06e4\u06e5\u06eb\u06d8\u06d8\u06d6\u06d8\u06e2\u06e1\u06d6\u06e4\u06ec\u06e7\u06da\u06e4\u06e1\u06d8\u06d6\u06db\u06d8\u06d8\u06e7\u06e7\u06e5\u06df\u06e8\u06d7\u06d6\u06dc\u06d7\u06e2\u06e8\u06e6\u06d8";
                    continue;
                case 1310865182:
                    state = "\u06e0\u06df\u06df\u06e8\u06df\u06e1\u06e7\u06df\u06e8\u06d8\u06d8\u06e6\u06d8\u06d9\u06eb\u06d8\u06e8\u06eb\u06df\u06d6\u06da\u06e0\u06d8\u06db\u06df\u06d8\u06e7\u06dc\u06dc\u06ec\u06dc";
                    continue;
                case 1219559269:
                    state = "\u06db\u06da\u06d8\u06d7\u06e5\u06dc\u06d8\u06ec\u06dc\u06e4\u06e6\u06da\u06eb\u06dc\u06dc\u06e0\u06db\u06df\u06e8\u06d8\u06e0\u06dc\u06da\u06da\u06ec\u06ec\u06e1\u06e7\u06db\u06e7\u06e0\u06e2";
                    continue;
                case 637205190: {
                    String state2 = "\u06db\u06e1\u06e0\u06e2\u06dc\u06db\u06da\u06dc\u06e5\u06d8\u06e8\u06ec\u06eb\u06d6\u06d7\u06e4\u06e6\u06dc\u06e6\u06db\u06dc\u06e2\u06d9\u06e7\u06da\u06dc\u06d8\u06ec\u06db\u06e5\u06d8\u06e8\u06e6\u06eb\u06da\u06dc\u06ec\u06e2\u06dc\u06e0\u06e1\u06e5\u06e1\u06db\u06e5\u06d8\u06d8\u06e2\u06eb\u06df";
                    // This inner machine uses its own XOR constant, so its labels do not overlap
                    // with the outer ones. Labeled continues hand control back outward.
                    l2:
                    while (true) {
                        switch (state2.hashCode() ^ 0x5508B838) {
                            case -1045435985: {
                                String state3 = "\u06db\u06ec\u06e5\u06e7\u06d7\u06eb\u06e8\u06ec\u06e5\u06e6\u06e5\u06e4\u06eb\u06eb\u06df\u06ec\u06eb\u06e1\u06d8\u06e5\u06ec\u06d6\u06d8\u06ec\u06e8\u06dc\u06e1\u06e7\u06d6\u06e5\u06eb\u06e2\u06d9\u06e4\u06d9\u06eb\u06e1\u06e5\u06d8";
                                while (true) {
                                    switch (state3.hashCode() ^ 0x981e1757) {
                                        case 1680045705:
                                            // This is the only place the task is read. It throws
                                            // NullPointerException if getKey() returns null, and
                                            // the match result selects the next state.
                                            state3 = task.getKey().equals(taskKey)
                                                    ? "\u06df\u06eb\u06d7\u06df\u06d6\u06df\u06d6\u06e5\u06e2\u06e7\u06d9\u06e2\u06e2\u06df\u06e6\u06e5\u06df\u06e2\u06e1\u06e6\u06d8\u06e7\u06e7\u06e1\u06d8\u06d7\u06e7\u06eb\u06e0\u06da\u06d6\u06d8\u06d9\u06d9\u06e2\u06e5\u06dc\u06ec\u06e0\u06e8\u06d8\u06d8\u06eb\u06eb\u06e7"
                                                    : "\u06d7\u06db\u06ec\u06e8\u06e6\u06df\u06e4\u06da\u06d6\u06df\u06e5\u06d9\u06d6\u06e0\u06df\u06e2\u06e7\u06db\u06dc\u06d9\u06e5\u06da\u06d7\u06e7\u06d9\u06d6\u06e8\u06d8\u06e2\u06eb\u06e4\u06df\u06e5\u06d6\u06dc\u06d8\u06eb";
                                            continue;
                                        case -193187863:
                                            state2 = "\u06d9\u06e1\u06d9\u06d6\u06e8\u06e6\u06da\u06da\u06e1\u06d8\u06e0\u06ec\u06e6\u06d6\u06e5\u06e5\u06d7\u06e8\u06e1\u06d8\u06ec\u06e4\u06dc\u06d8\u06d8\u06e6\u06dc\u06d8\u06e7\u06da\u06e5\u06d8\u06df\u06eb\u06ec\u06d7\u06e7\u06d6\u06d8\u06e8\u06e4\u06e4\u06e4\u06e4\u06e8\u06d7\u06dc\u06d9\u06d8\u06d6\u06dc\u06da\u06e6\u06d8\u06ec\u06ec\u06e8\u06d8\u06e5\u06e7\u06e1";
                                            // continue l2 leaves the innermost loop and resumes
                                            // the middle machine with the new state2.
                                            continue l2;
                                        case -1148756207:
                                            state3 = "\u06dc\u06db\u06e0\u06df\u06eb\u06e5\u06d9\u06dc\u06e8\u06d8\u06e2\u06e7\u06e6\u06d8\u06eb\u06e5\u06eb\u06d8\u06e1\u06e5\u06d8\u06e7\u06e1\u06e4\u06d6\u06d7\u06da\u06e6\u06e0\u06e1\u06ec\u06e5";
                                            continue;
                                        case -1845903887:
                                            state2 = "\u06db\u06d7\u06e1\u06d9\u06ec\u06eb\u06d9\u06ec\u06e4\u06dc\u06e4\u06e8\u06db\u06d9\u06dc\u06d7\u06df\u06d8\u06d8\u06e5\u06d7\u06db\u06d8\u06e2\u06d6\u06d8\u06ec\u06e7\u06e4\u06e4\u06e5\u06e8\u06d9\u06dc\u06e1\u06e5\u06e8";
                                            continue l2;
                                        default:
                                            continue;
                                    }
                                }
                            }
                            case -651032118:
                                state2 = "\u06eb\u06e7\u06d6\u06e0\u06dc\u06da\u06e0\u06d8\u06e6\u06d8\u06d6\u06d7\u06e5\u06d8\u06e5\u06df\u06da\u06da\u06eb\u06e5\u06d8\u06e5\u06e6\u06d9\u06eb\u06e2\u06dc\u06d8\u06e1\u06e0\u06da\u06d6\u06d9\u06e6\u06d8\u06d7\u06e2\u06e6\u06e7\u06da";
                                continue;
                            case 1712693093:
                                state = "\u06ec\u06e0\u06da\u06e4\u06d8\u06e5\u06d8\u06e4\u06e5\u06eb\u06d8\u06d8\u06d6\u06d8\u06e2\u06e1\u06d6\u06e4\u06ec\u06e7\u06da\u06e4\u06e1\u06d8\u06d6\u06db\u06d8\u06d8\u06e7\u06e7\u06e5\u06df\u06e8\u06d7\u06d6\u06dc\u06d7\u06e2\u06e8\u06e6\u06d8";
                                // continue l1 leaves both nested loops, and the state2 value is
                                // dropped.
                                continue l1;
                            case 2113623167:
                                state = "\u06e4\u06e4\u06e0\u06e1\u06d6\u06e7\u06d8\u06ec\u06ec\u06e1\u06e8\u06e1\u06e1\u06d8\u06d8\u06e7\u06dc\u06d8\u06dc\u06e7\u06d9\u06df\u06e2\u06e7\u06d8\u06e4\u06ec\u06eb\u06da\u06ec\u06d7\u06e7\u06db\u06e4\u06d9\u06d7\u06da\u06eb\u06d6\u06d8\u06df\u06d7\u06df\u06ec\u06e0\u06e1\u06d8\u06d9\u06db\u06e2\u06df\u06e7\u06e7";
                                continue l1;
                            default:
                                continue;
                        }
                    }
                }
                default:
                    continue;
            }
        }
    }
}

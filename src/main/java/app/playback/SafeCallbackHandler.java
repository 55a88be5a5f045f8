/*
 * One object serves as both a PermissionCallback and a BasketClickCallback. The static block
 * creates four of them, with kinds 0 to 3, and stores them in static fields. Each method runs a
 * loop in which a string's hashCode, XORed with fixed constants, selects a switch case. Each case
 * either does one step and assigns the next string, or returns. onPermissionResult forwards to
 * accept, whose working step prints the stack trace of its argument. onClick's steps read static
 * values from other classes and branch on kind.
 */
package app.playback;

import com.callalio.homework.activity.OnlineTestAnswerActivity;
import com.callalio.main.fragment.QuesCartFragment;
import com.callalio.paper.activity.paperinfozujuan.MyPaperInfoActivity;

import basket.BasketClickCallback;

import callback.PermissionCallback;

public final class SafeCallbackHandler implements PermissionCallback, BasketClickCallback {
    /**
     * Read only in onClick's 1910720656 case, where 1, 2 and every other value each assign a
     * different next state.
     */
    public final int kind;
    /**
     * The four handler fields are not final. They are null until the static block reaches the case
     * that creates each one, and they can be reassigned later.
     */
    public static SafeCallbackHandler HANDLER_ZERO;
    public static SafeCallbackHandler HANDLER_ONE;
    public static SafeCallbackHandler HANDLER_TWO;
    public static SafeCallbackHandler HANDLER_THREE;

    /** accept, as PermissionCallback names the answer. */
    @Override
    public final void onPermissionResult(Object result) {
        // Passes the result unchanged, so both interfaces share one behaviour.
        accept(result);
    }

    @Override
    public final void accept(Object error) {
        // State machine driven by the hash of the current state string
        String state = "\u06da\u06d9\u06d6\u06db\u06ec\u06e6\u06e5\u06e0\u06e5\u06e2\u06d6\u06dc\u06d8\u06e5\u06e8\u06eb\u06e6\u06ec\u06e5\u06d8\u06d7\u06e1\u06d8\u06d7\u06d6\u06d6\u06d8\u06e6\u06e7\u06d8\u06e1\u06e2\u06e5\u06d8";
        while (true) {
            switch (state.hashCode() ^ 0x1f7 ^ 0x3ba ^ 0xd6 ^ 0xc8b5e8bf) {
                case -1318853466:
                    ((Throwable) error).printStackTrace();
                    state = "\u06e7\u06e8\u06df\u06e5\u06e6\u06d8\u06d8\u06e5\u06d8\u06dc\u06d8\u06e4\u06d7\u06eb\u06e0\u06d7\u06e8\u06d6\u06d6\u06dc\u06d8\u06dc\u06da\u06e6\u06d8\u06e6\u06e0\u06d8\u06d7\u06e5\u06d9\u06e2\u06e2\u06dc\u06d8\u06d7\u06da\u06e5\u06da\u06da\u06da";
                    continue;
                case -478728816:
                    // This return is the only case that leaves accept. Every other case assigns a
                    // state or keeps the current one and loops again.
                    return;
                case 1609967185:
                    state = "\u06d6\u06dc\u06d7\u06da\u06eb\u06e1\u06d8\u06db\u06dc\u06d9\u06d6\u06e1\u06d8\u06d8\u06e0\u06d8\u06e5\u06d8\u06eb\u06e4\u06ec\u06df\u06e6\u06e2\u06e5\u06e2\u06e8\u06d8\u06dc\u06db\u06e4\u06d8\u06d6\u06e1\u06d8\u06da\u06eb\u06d6\u06d8\u06e0\u06e5\u06e2\u06da\u06dc\u06e6\u06e8\u06e7\u06eb";
                    continue;
                case 1924059525:
                    state = "\u06e7\u06da\u06d7\u06d8\u06e4\u06e5\u06dc\u06e4\u06dc\u06e0\u06ec\u06df\u06eb\u06e6\u06d7\u06e1\u06d6\u06df\u06da\u06e0\u06e6\u06da\u06db\u06e5\u06d8\u06d6\u06e1\u06e6\u06e8\u06e2\u06dc\u06d8\u06e7\u06e0\u06da\u06e5\u06db\u06eb\u06ec\u06e5\u06e8\u06eb\u06d9\u06df\u06e8\u06d8\u06e6\u06d7\u06da\u06df\u06d6\u06df\u06db\u06dc\u06e8\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }

    @Override
    public final void onClick() {
        // State machine driven by the hash of the current state string
        String state = "\u06da\u06ec\u06dc\u06dc\u06e4\u06d9\u06e6\u06ec\u06d8\u06d8\u06d6\u06e1\u06e6\u06eb\u06d8\u06d9\u06e7\u06d7\u06e7\u06e5\u06df\u06e5\u06dc\u06d7\u06e7\u06eb\u06db\u06e6\u06d8\u06e8\u06d7\u06df";
        while (true) {
            // Same mixing as in accept but with different constants, so a key value means nothing
            // across methods.
            switch (state.hashCode() ^ 0xa7 ^ 0x20e ^ 0x12a ^ 0x32fd9ece) {
                case -2141499591:
                    state = "\u06dc\u06df\u06e8\u06e4\u06d7\u06df\u06db\u06eb\u06dc\u06e7\u06da\u06db\u06e0\u06d9\u06e5\u06d8\u06e4\u06e8\u06db\u06e1\u06eb\u06e4\u06e5\u06df\u06e0\u06e0\u06da\u06eb";
                    continue;
                case -2003869592:
                case -1217598897:
                case 200497416:
                    // Three distinct keys share this exit. Any of the three strings ends onClick.
                    return;
                case -1289341679:
                    int defaultReplyId = OnlineTestAnswerActivity.DEFAULT_REPLY_ID;
                    state = "\u06db\u06d8\u06e2\u06d8\u06d7\u06d8\u06d8\u06da\u06e1\u06e5\u06e7\u06eb\u06e1\u06e5\u06eb\u06e4\u06d7\u06e6\u06d7\u06da\u06d9\u06d9\u06d7\u06eb\u06e6\u06d8\u06db\u06e6\u06dc\u06e6\u06e0\u06e7\u06e2\u06e1\u06e2\u06e7\u06e1\u06e8\u06e7\u06da\u06ec\u06d6\u06dc";
                    continue;
                case 908026480:
                    state = "\u06ec\u06db\u06e6\u06d8\u06e5\u06db\u06d8\u06eb\u06eb\u06e5\u06da\u06e1\u06da\u06eb\u06e4\u06d9\u06d8\u06d8\u06db\u06e0\u06d6\u06d7\u06d9\u06e8\u06d7\u06ec\u06e7\u06da\u06dc\u06eb\u06d9\u06eb\u06e7\u06e8\u06e0\u06d7\u06e7\u06e2\u06df\u06e7\u06d8\u06e5";
                    continue;
                case 1493859898:
                    int initialValue = MyPaperInfoActivity.INITIAL_VALUE;
                    state = "\u06e8\u06dc\u06dc\u06d9\u06ec\u06d8\u06db\u06df\u06d9\u06e2\u06e1\u06e4\u06ec\u06e7\u06e8\u06d8\u06e2\u06da\u06d7\u06df\u06da\u06e4\u06d7\u06ec\u06e6\u06d8\u06db\u06e8\u06e7\u06d7\u06da\u06e2\u06d9\u06e7\u06df\u06e8";
                    continue;
                case 1910720656:
                    // Every branch of this inner switch ends in continue, which applies to the
                    // enclosing while loop. Control therefore never falls through into the next
                    // outer case.
                    switch (kind) {
                        case 1:
                            state = "\u06d7\u06e8\u06d7\u06d6\u06ec\u06e5\u06d8\u06d9\u06d8\u06eb\u06e0\u06e7\u06df\u06dc\u06d9\u06e4\u06e4\u06e0\u06e8\u06d8\u06df\u06d8\u06ec\u06dc\u06e4\u06e6\u06e8\u06e6\u06db\u06d6\u06d8";
                            continue;
                        case 2:
                            state = "\u06df\u06db\u06ec\u06ec\u06e6\u06e5\u06d8\u06db\u06e6\u06ec\u06e2\u06d7\u06e4\u06e7\u06e6\u06d6\u06d8\u06e7\u06e2\u06dc\u06d8\u06e2\u06e8\u06dc\u06d8\u06ec\u06da\u06e5\u06d6\u06db\u06e1\u06d9\u06dc\u06d8\u06e1\u06e1\u06d8\u06e4\u06d7\u06e0";
                            continue;
                        default:
                            state = "\u06e2\u06e1\u06dc\u06e5\u06ec\u06e0\u06e1\u06d7\u06e5\u06d8\u06e6\u06eb\u06db\u06e0\u06da\u06d7\u06da\u06e1\u06e5\u06e6\u06e2\u06d9\u06da\u06e0\u06e1\u06d7\u06db\u06e1\u06d6\u06e7\u06e2\u06e0\u06e0\u06eb\u06e4\u06e8\u06e1\u06e2\u06ec\u06ec\u06e5\u06d6\u06e7\u06dc\u06ec\u06e5\u06eb\u06d9\u06e5\u06d7\u06d6\u06e6\u06d8";
                            continue;
                    }
                case 2080031021:
                    QuesCartFragment.Companion companion = QuesCartFragment.Companion;
                    state = "\u06e4\u06d6\u06e1\u06db\u06db\u06db\u06e2\u06e2\u06e8\u06d7\u06d7\u06ec\u06ec\u06d7\u06e4\u06d8\u06da\u06df\u06e6\u06eb\u06d7\u06eb\u06df\u06d8\u06d9\u06ec\u06eb\u06d8\u06d8\u06df\u06e1\u06e6\u06e1\u06df\u06e6\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }

    static {
        // State machine driven by the hash of the current state string
        String state = "\u06d7\u06d8\u06e0\u06e4\u06dc\u06ec\u06db\u06da\u06dc\u06d8\u06e4\u06e0\u06e8\u06d8\u06e5\u06e0\u06e1\u06e4\u06d7\u06e6\u06d8\u06e0\u06d8\u06e6\u06d7\u06da\u06dc\u06d8\u06da\u06da\u06e0\u06df\u06e6\u06e0";
        // Each creating case constructs one handler with a fixed kind and moves to the next state.
        // Case 965082577 breaks out of the switch, and the break after the switch then ends the
        // loop and the static block.
        while (true) {
            switch (state.hashCode() ^ 0x3d3 ^ 0x1b0 ^ 0x3d7 ^ 0xe6d00e09) {
                case -1705878422:
                    HANDLER_ZERO = new SafeCallbackHandler(0);
                    state = "\u06e6\u06d8\u06e2\u06e6\u06e8\u06e1\u06d6\u06dc\u06dc\u06d8\u06e1\u06eb\u06da\u06eb\u06ec\u06d7\u06e6\u06e5\u06e2\u06e4\u06ec\u06d7\u06e2\u06e6\u06dc\u06e8\u06e4\u06e1\u06d8\u06ec\u06e0\u06e7\u06e5\u06e8\u06df\u06eb\u06d8\u06df";
                    continue;
                case -635386611:
                    HANDLER_TWO = new SafeCallbackHandler(2);
                    state = "\u06db\u06e1\u06e5\u06e6\u06df\u06dc\u06d8\u06d9\u06d6\u06d6\u06d8\u06eb\u06dc\u06d8\u06eb\u06eb\u06e7\u06d8\u06d6\u06e2\u06d6\u06d7\u06dc\u06db\u06dc\u06dc\u06d8\u06eb\u06e2\u06e5\u06d8\u06da\u06ec\u06d8\u06d8\u06e4\u06dc\u06e2\u06df\u06d7\u06e0\u06da\u06e5\u06d8\u06e4\u06e0\u06db\u06ec\u06e5\u06d8\u06d8\u06e2\u06e6\u06e5\u06d7\u06eb\u06e5";
                    continue;
                case 965082577:
                    break;
                case 1734269180:
                    HANDLER_ONE = new SafeCallbackHandler(1);
                    state = "\u06e6\u06e6\u06e6\u06d8\u06da\u06e4\u06df\u06e7\u06e0\u06e8\u06d8\u06d8\u06eb\u06dc\u06d8\u06e6\u06e2\u06d8\u06d8\u06e8\u06e0\u06d9\u06e2\u06d6\u06dc\u06d8\u06ec\u06d8\u06e6\u06e7\u06d9\u06d9\u06dc\u06e0\u06e4\u06e5\u06e4\u06e6\u06d8\u06e1\u06e6\u06e5\u06d6\u06d7\u06e7\u06e8\u06da\u06e1\u06e0\u06e6\u06d8\u06e7\u06eb\u06d9\u06e6\u06e8\u06eb\u06d7\u06d8\u06d8";
                    continue;
                case 2122434593:
                    HANDLER_THREE = new SafeCallbackHandler(3);
                    state = "\u06e4\u06da\u06ec\u06df\u06e5\u06d9\u06e2\u06d7\u06df\u06db\u06d8\u06e1\u06d8\u06d9\u06e7\u06e7\u06e6\u06da\u06e0\u06e7\u06d9\u06d6\u06d8\u06e2\u06e7\u06df\u06eb\u06e2\u06db\u06d8\u06ec\u06da\u06dc\u06d6\u06e1\u06e1\u06e8\u06d9\u06e1\u06e0\u06da\u06e7\u06db\u06e6\u06d8\u06d7\u06eb\u06ec\u06e2\u06d7\u06d7";
                    continue;
                default:
                    continue;
            }
            // Reached only from case 965082577, because every other case ends in continue, which
            // skips this statement.
            break;
        }
    }

    /** The handler under the name the online test's dialog calls it by (set after the block above). */
    public static final SafeCallbackHandler INSTANCE = HANDLER_ZERO;

    /**
     * Any int is accepted. onClick gives kinds 1 and 2 their own next states and handles every
     * other value, including 0 and 3, the same way.
     */
    public SafeCallbackHandler(int kind) {
        this.kind = kind;
    }
}

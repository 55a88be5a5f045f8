/*
 * Wraps a no-argument callback as a Kotlin Function0 whose invoke runs three nested string-keyed
 * loops and returns Unit. The outer loop holds the steps with effects: copying the field into a
 * local, calling that local, and returning. The inner and nested loops only choose the next state
 * and hand control back by labelled continue. The one branch on data is a null test of the local
 * copy in the nested loop. The layout matches ChainedInvokeAction, with different XOR constants
 * and case values.
 */
package app.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConditionalInvokeAction extends Lambda implements Function0 {
    public final Function0<Unit> $callback;

    /**
     * super(0) gives the Lambda an arity of zero; the callback is stored without a null check,
     * which leaves the null test to invoke.
     */
    public ConditionalInvokeAction(Function0<Unit> callback) {
        super(0);
        this.$callback = callback;
    }

    @Override
    public final Object invoke() {
        // Starts null and is assigned only in case 1340866622, which copies the field; that step
        // must come before case -861215101 calls it, or the call throws NullPointerException.
        Function0<Unit> callback = null;
        // The next step is picked by the hash code of the current state string.
        String state = "\u06d7\u06e0\u06d8\u06d8\u06ec\u06d8\u06d8\u06da\u06e5\u06e5\u06d8\u06e1\u06d8\u06dc\u06d8\u06e5\u06d8\u06e8\u06d8\u06d6\u06d7\u06dc\u06d8\u06e8\u06e5\u06df\u06e8\u06dc\u06d7\u06e0\u06da\u06d6\u06d8\u06d8\u06da\u06e5";
        outer:
        while (true) {
            // The key is the hash code XORed with four fixed constants; an unmatched key leaves
            // the state as it is, and the loop spins again through default.
            switch ((((state.hashCode() ^ 0x34f) ^ 0x1da) ^ 0x2ee) ^ 0x156ab97a) {
                case -1202070143:
                    return Unit.INSTANCE;
                case -861215101:
                    // The callback's return value is ignored. The state set next is the same
                    // string that inner case 2054490821 assigns, so the calling route and that
                    // inner route continue from one shared step.
                    callback.invoke();
                    state = "\u06da\u06da\u06d9\u06e7\u06da\u06d8\u06d8\u06d6\u06d8\u06db\u06e1\u06e1\u06dc\u06d7\u06d6\u06ec\u06e7\u06e7\u06d7\u06e7\u06e8\u06e6\u06eb\u06e6\u06d8\u06d9\u06d7\u06e4\u06e6\u06dc\u06d6\u06d8\u06d7\u06d6\u06e6\u06d8\u06d8\u06e5\u06eb";
                    continue;
                case -707236269:
                    state = "\u06ec\u06d6\u06db\u06e0\u06e5\u06e8\u06d7\u06e2\u06d7\u06e4\u06e4\u06d8\u06d6\u06dc\u06d9\u06eb\u06e2\u06d8\u06d8\u06e5\u06e4\u06da\u06db\u06d7\u06e0\u06e0\u06e4\u06e8\u06df\u06df\u06d7\u06eb\u06d6\u06dc\u06d8\u06df\u06d6\u06e5";
                    continue;
                case 1340866622:
                    callback = this.$callback;
                    state = "\u06e5\u06d9\u06e8\u06d8\u06d8\u06da\u06d8\u06e5\u06e8\u06e7\u06e1\u06e0\u06d6\u06e8\u06e6\u06e5\u06d8\u06d7\u06ec\u06d8\u06df\u06eb\u06e5\u06d8\u06ec\u06df\u06e4\u06e7\u06e0\u06df\u06e6\u06dc\u06e2\u06d9\u06df\u06da\u06e6\u06d9\u06da\u06d9\u06dc\u06da\u06dc\u06dc\u06e5\u06d8\u06eb\u06dc\u06e5\u06df\u06e4\u06e6\u06da\u06d9\u06ec\u06e1\u06ec\u06df";
                    continue;
                case 1719879233:
                    String innerState = "\u06e6\u06df\u06d8\u06d8\u06e7\u06e8\u06ec\u06e1\u06df\u06db\u06d7\u06ec\u06e8\u06db\u06d9\u06e5\u06e4\u06d7\u06df\u06db\u06db\u06df\u06e5\u06d9\u06e2\u06ec\u06d9\u06ec\u06e4\u06e5\u06dc\u06d8\u06e6\u06d8\u06e1\u06e0\u06e2\u06e5\u06d8\u06d8\u06d8\u06e6\u06d8\u06e2\u06df\u06e1\u06d8\u06e5\u06d7\u06e1\u06d7\u06db\u06e0";
                    // A continue middle from the nested loop re-reads this switch with a new
                    // innerState, while a continue outer from here re-reads the outer switch with
                    // a new state.
                    middle:
                    while (true) {
                        switch (innerState.hashCode() ^ 0x684d1f42) {
                            case -1689765189:
                                state = "\u06e5\u06da\u06e5\u06d8\u06d6\u06e6\u06d8\u06d9\u06dc\u06d6\u06d8\u06eb\u06d6\u06e0\u06e1\u06e5\u06d9\u06e7\u06e8\u06d8\u06ec\u06db\u06d8\u06e7\u06e8\u06d8\u06df\u06eb\u06e6\u06d8\u06d8\u06e6\u06e6\u06d9\u06d9\u06e4\u06df\u06e5\u06e6\u06e8\u06e6\u06ec\u06d6\u06e0";
                                continue outer;
                            case -1514994855:
                                innerState = "\u06d7\u06d8\u06dc\u06d8\u06e5\u06db\u06df\u06eb\u06dc\u06e6\u06d8\u06e4\u06dc\u06e7\u06d7\u06e5\u06e6\u06df\u06eb\u06e1\u06e5\u06df\u06d9\u06df\u06ec\u06db\u06ec\u06e0\u06e7\u06df\u06e0\u06e6\u06e5\u06d6\u06e4\u06ec\u06e6\u06d6\u06d8\u06ec\u06e0\u06d8\u06d8\u06e5\u06e7\u06e0";
                                continue;
                            case -1355197291:
                                String nestedState = "\u06eb\u06e1\u06e6\u06d6\u06d6\u06d9\u06d9\u06d9\u06ec\u06e6\u06eb\u06df\u06da\u06d9\u06d8\u06d9\u06e2\u06e2\u06da\u06d7\u06e2\u06df\u06d6\u06e5\u06e2\u06ec\u06d6\u06d7\u06ec\u06d6\u06d6\u06dc\u06e8\u06d8\u06e8\u06dc\u06e5";
                                // This loop has no break or return, so it ends only through
                                // continue middle, and case -1355197291 never falls into case
                                // 2054490821 below.
                                while (true) {
                                    switch (nestedState.hashCode() ^ 0x29e9ac1c) {
                                        case -590241403:
                                            nestedState = "\u06d7\u06ec\u06eb\u06e2\u06e0\u06e5\u06d8\u06e1\u06d9\u06dc\u06d8\u06e2\u06e2\u06e5\u06eb\u06e6\u06db\u06d6\u06e4\u06d6\u06e5\u06da\u06e2\u06e4\u06e6\u06d8\u06d8\u06e6\u06ec\u06e6\u06e6\u06ec\u06db\u06e6\u06e6\u06d9\u06d6\u06e6\u06e0\u06e7\u06df\u06dc\u06d8\u06d6\u06d7\u06e6\u06ec\u06e2\u06e8\u06d6\u06e8\u06d6";
                                            continue;
                                        case -311767034:
                                            innerState = "\u06db\u06e5\u06dc\u06d8\u06e2\u06dc\u06d6\u06e7\u06d8\u06d6\u06d6\u06d7\u06e8\u06d8\u06e5\u06dc\u06eb\u06ec\u06d8\u06e6\u06d6\u06d7\u06ec\u06e4\u06d8\u06dc\u06d8\u06d7\u06d7\u06d6\u06d8\u06e4\u06d6\u06e2\u06e0\u06d8\u06e6\u06d7\u06eb\u06e4";
                                            continue middle;
                                        case 334054010:
                                            // The only choice that depends on data is here:
                                            // whether the local callback is null selects one of
                                            // two fixed successor strings, and every other
                                            // transition in invoke is a constant assignment.
                                            nestedState = callback != null ? "\u06e5\u06e4\u06e2\u06e2\u06d8\u06d8\u06d6\u06e1\u06ec\u06d9\u06e4\u06e5\u06e7\u06e5\u06d6\u06d8\u06e7\u06e6\u06e7\u06d8\u06e1\u06dc\u06ec\u06d7\u06e2\u06d8\u06dc\u06d6\u06e8\u06d8\u06e1\u06e1\u06eb\u06db\u06d7\u06e1\u06eb\u06dc\u06db\u06ec\u06e5\u06d8\u06db\u06e8\u06eb\u06e8\u06dc\u06e5\u06db\u06da\u06e8" : "\u06e2\u06da\u06d9\u06da\u06ec\u06df\u06e5\u06e7\u06dc\u06e7\u06eb\u06d6\u06db\u06e0\u06d7\u06df\u06e7\u06eb\u06e1\u06ec\u06d8\u06d8\u06e7\u06e6\u06e2\u06e8\u06d7\u06d9\u06eb\u06df\u06e5\u06e7\u06ec\u06d6\u06d8\u06d7\u06d6\u06d8\u06d8\u06da\u06da\u06d8\u06d7\u06e8\u06e1\u06d8";
                                            continue;
                                        case 1793099916:
                                            innerState = "\u06e8\u06df\u06d6\u06ec\u06e6\u06e6\u06d8\u06e1\u06e6\u06e6\u06e5\u06e2\u06e8\u06e7\u06e2\u06e5\u06d8\u06dc\u06df\u06db\u06eb\u06db\u06ec\u06db\u06da\u06d9\u06e7\u06e4\u06e7\u06e0\u06d6\u06d6\u06d8\u06db\u06eb\u06db\u06e7\u06e1\u06dc\u06e6\u06e4\u06e8\u06d8\u06e5\u06e7\u06e4\u06e5\u06e5\u06e7\u06d8\u06db\u06eb\u06d8\u06d8\u06df\u06e5\u06e8\u06d8\u06ec\u06e1\u06e1";
                                            continue middle;
                                        default:
                                            continue;
                                    }
                                }
                            case 2054490821:
                                state = "\u06da\u06da\u06d9\u06e7\u06da\u06d8\u06d8\u06d6\u06d8\u06db\u06e1\u06e1\u06dc\u06d7\u06d6\u06ec\u06e7\u06e7\u06d7\u06e7\u06e8\u06e6\u06eb\u06e6\u06d8\u06d9\u06d7\u06e4\u06e6\u06dc\u06d6\u06d8\u06d7\u06d6\u06e6\u06d8\u06d8\u06e5\u06eb";
                                continue outer;
                            default:
                                continue;
                        }
                    }
                // Case 1719879233 never falls through to here, because its inner loop is left only
                // by continue outer.
                default:
                    continue;
            }
        }
    }
}

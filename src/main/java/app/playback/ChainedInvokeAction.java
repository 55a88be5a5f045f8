/*
 * Wraps a no-argument callback as a Kotlin Function0 whose invoke runs three nested string-keyed
 * loops before returning Unit. The outer loop holds the steps with effects: copying the field into
 * a local, calling that local, and returning. The inner and nested loops only pick the next state
 * and hand control back through labelled continues. The only branch that depends on data is a null
 * test of the local copy in the nested loop.
 */
package app.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChainedInvokeAction extends Lambda implements Function0 {
    public final Function0<Unit> $callback;

    /**
     * super(0) sets the Lambda arity to zero; the callback is stored as given with no null check,
     * and the only null test is inside invoke.
     */
    public ChainedInvokeAction(Function0<Unit> callback) {
        super(0);
        this.$callback = callback;
    }

    @Override
    public final Object invoke() {
        // The local starts null and gets its value only in case 2124802755, which copies the
        // field, so that step has to run before case 1437330149 calls it, or the call would throw
        // NullPointerException.
        Function0<Unit> callback = null;
        // The next step is picked by the hash code of the current state string.
        String state = "\u06dc\u06e6\u06e6\u06d8\u06db\u06e2\u06d8\u06d8\u06e0\u06e0\u06e0\u06db\u06e8\u06e1\u06d8\u06e8\u06e8\u06e1\u06d8\u06e8\u06e8\u06d6\u06d8\u06e5\u06e1\u06d8\u06d8\u06dc\u06ec\u06e8\u06d8\u06ec\u06d7\u06db\u06db\u06e4\u06eb";
        outer:
        while (true) {
            // The switch key is the state's hash code run through four fixed XORs; a state that
            // matches no case falls to default and loops again unchanged.
            switch ((((state.hashCode() ^ 0x1cc) ^ 0x340) ^ 0x365) ^ 0xa3f2d37c) {
                case -411039643:
                    String innerState = "\u06e5\u06e8\u06e7\u06e2\u06ec\u06e5\u06da\u06ec\u06d8\u06d8\u06db\u06eb\u06e5\u06d8\u06ec\u06e7\u06e5\u06e7\u06e4\u06d8\u06d7\u06da\u06df\u06da\u06df\u06e4\u06e5\u06e1\u06e1\u06d8\u06e5\u06dc\u06e1\u06e0\u06eb\u06d9\u06e2\u06d6\u06df\u06e1\u06d6\u06dc\u06d8\u06d8\u06e8\u06eb\u06d6\u06d9\u06d8\u06d8\u06e1\u06d9\u06e1";
                    // The labels let deeper loops jump: continue outer re-reads the outer switch
                    // with a new state, and continue middle re-reads this loop's switch with a new
                    // innerState.
                    middle:
                    while (true) {
                        switch (innerState.hashCode() ^ 0xda442089) {
                            case -2123637169:
                                state = "\u06e7\u06d7\u06dc\u06d8\u06e8\u06d6\u06e7\u06d8\u06e8\u06d9\u06e5\u06d8\u06df\u06d7\u06d8\u06e0\u06db\u06e1\u06d8\u06e8\u06eb\u06dc\u06d8\u06e1\u06e1\u06e7\u06d8\u06eb\u06e1\u06e1\u06e8\u06e2\u06e8\u06e8\u06e1\u06d7";
                                continue outer;
                            case -1666425536:
                                innerState = "\u06e8\u06e7\u06ec\u06d6\u06df\u06e1\u06dc\u06e0\u06d6\u06d8\u06d9\u06e4\u06e8\u06d7\u06e8\u06d7\u06d8\u06d7\u06e2\u06e0\u06d9\u06dc\u06d8\u06e4\u06e4\u06e0\u06e4\u06d6\u06e5\u06e1\u06e7";
                                continue;
                            case 325978718:
                                state = "\u06e6\u06e7\u06e6\u06e6\u06e1\u06d6\u06d8\u06d9\u06e4\u06dc\u06dc\u06eb\u06e2\u06db\u06eb\u06e5\u06d8\u06d8\u06dc\u06e6\u06d8\u06e5\u06df\u06e1\u06d8\u06e2\u06e7\u06d7\u06e7\u06df\u06df\u06e5\u06e5\u06e8\u06e4\u06e0\u06e0\u06e7\u06e4\u06ec";
                                continue outer;
                            case 1751052313:
                                String nestedState = "\u06eb\u06d6\u06df\u06e0\u06ec\u06db\u06dc\u06e6\u06eb\u06da\u06e5\u06d8\u06d6\u06e5\u06e6\u06e7\u06eb\u06ec\u06da\u06e7\u06e5\u06d8\u06e2\u06dc\u06d6\u06d8\u06d6\u06e8\u06e8\u06d8\u06e5\u06eb\u06d6\u06d6\u06d8\u06e7\u06d8\u06e0\u06dc\u06d8\u06da\u06dc\u06e5\u06d8\u06d7\u06dc\u06d7\u06d9\u06e5\u06e4\u06e1\u06dc\u06dc\u06d8";
                                // This loop has no exit of its own and is left only through
                                // continue middle, so control never falls out of case 1751052313
                                // into default.
                                while (true) {
                                    switch (nestedState.hashCode() ^ 0xcddb13f2) {
                                        case -1874159021:
                                            // The next nested state is one of two fixed strings,
                                            // chosen by whether the local callback is null; every
                                            // other transition in invoke is a constant assignment.
                                            nestedState = callback != null ? "\u06eb\u06df\u06d6\u06e4\u06d6\u06e6\u06e2\u06e0\u06e2\u06e0\u06db\u06d8\u06d7\u06eb\u06d8\u06e5\u06d7\u06dc\u06dc\u06d7\u06e5\u06d6\u06eb\u06da\u06e0\u06e5\u06e1\u06e7\u06eb\u06e1\u06d8\u06da\u06e6\u06e7\u06d7\u06d9\u06d9" : "\u06e8\u06d9\u06dc\u06ec\u06e4\u06e4\u06e7\u06d9\u06e0\u06e1\u06d9\u06e6\u06d8\u06e2\u06d7\u06e8\u06db\u06dc\u06e1\u06db\u06e4\u06e6\u06d8\u06e6\u06d8\u06e0\u06e6\u06e1\u06ec\u06e7\u06e6\u06ec\u06e7\u06ec\u06e5\u06ec\u06e6\u06da";
                                            continue;
                                        case 643974969:
                                            innerState = "\u06ec\u06ec\u06df\u06ec\u06e0\u06d6\u06d8\u06df\u06e6\u06d6\u06d8\u06d8\u06e0\u06d9\u06e8\u06e4\u06d9\u06ec\u06e2\u06e0\u06e4\u06eb\u06d8\u06dc\u06ec\u06d6\u06db\u06d9\u06d8\u06d8\u06db\u06d9\u06e2\u06d9\u06ec\u06e7\u06e7\u06d7\u06e5\u06d8";
                                            continue middle;
                                        case 1586787594:
                                            innerState = "\u06e4\u06e8\u06e1\u06e1\u06e0\u06d7\u06d6\u06dc\u06d8\u06e6\u06ec\u06dc\u06db\u06da\u06e0\u06d6\u06e1\u06df\u06dc\u06db\u06d6\u06db\u06e1\u06df\u06df\u06df\u06e6\u06d8\u06eb\u06e4\u06e8\u06e1\u06e7\u06e1\u06d8\u06eb\u06e1\u06d9\u06eb\u06e1\u06e4\u06d6\u06d7\u06db";
                                            continue middle;
                                        case 1673174677:
                                            nestedState = "\u06ec\u06d6\u06e6\u06eb\u06e8\u06eb\u06e8\u06dc\u06e0\u06d8\u06dc\u06d6\u06e7\u06e1\u06e2\u06e8\u06d7\u06df\u06dc\u06d7\u06d6\u06d6\u06da\u06df\u06e1\u06e0\u06e0\u06e1\u06e7\u06e8\u06d8\u06d8\u06d6\u06e7\u06d8\u06dc\u06d9\u06e1\u06d8\u06eb\u06df\u06ec\u06d6\u06e4\u06e5\u06d8\u06e7\u06d8\u06e5\u06e7\u06e5\u06e2\u06e1\u06e0\u06d6\u06e7\u06d7";
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                            default:
                                continue;
                        }
                    }
                // The inner loop is left only by continue outer, so case -411039643 never falls
                // through into this return.
                case 526779069:
                    return Unit.INSTANCE;
                case 1027865789:
                    state = "\u06e4\u06d6\u06e7\u06e4\u06d8\u06e7\u06d8\u06e6\u06e0\u06e1\u06e6\u06d9\u06e4\u06df\u06e4\u06db\u06e1\u06e8\u06d6\u06d8\u06dc\u06e2\u06e4\u06d7\u06dc\u06e5\u06e4\u06df\u06dc\u06e6\u06d8";
                    continue;
                case 1437330149:
                    // The callback's own return value is discarded; the next state is the same
                    // string that inner case -2123637169 assigns, so both routes rejoin at one
                    // step.
                    callback.invoke();
                    state = "\u06e7\u06d7\u06dc\u06d8\u06e8\u06d6\u06e7\u06d8\u06e8\u06d9\u06e5\u06d8\u06df\u06d7\u06d8\u06e0\u06db\u06e1\u06d8\u06e8\u06eb\u06dc\u06d8\u06e1\u06e1\u06e7\u06d8\u06eb\u06e1\u06e1\u06e8\u06e2\u06e8\u06e8\u06e1\u06d7";
                    continue;
                case 2124802755:
                    // The field is copied into the local here, and it is the local, not the field,
                    // that is later null-tested and called.
                    callback = this.$callback;
                    state = "\u06dc\u06e1\u06dc\u06d8\u06e0\u06e8\u06d8\u06dc\u06d7\u06dc\u06d9\u06e6\u06e7\u06d8\u06d8\u06ec\u06e1\u06d8\u06e8\u06e8\u06e7\u06e1\u06e2\u06d7\u06e7\u06d7\u06e0\u06e5\u06e5\u06e8\u06d8\u06e4\u06e0\u06e8\u06eb\u06d9\u06da\u06e6\u06df\u06e8\u06d8\u06e4\u06eb\u06d8\u06d8\u06db\u06df\u06da";
                    continue;
                default:
                    continue;
            }
        }
    }
}

/*
 * Supplies one shared zero-argument Kotlin function object whose invoke yields Unit.INSTANCE and
 * does nothing else. The static block builds the instance and stores it in INSTANCE, so callers
 * can pass that object wherever a Function0 is expected.
 */
package app.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantProvider extends Lambda implements Function0 {
    /**
     * Set only by the static block below, to whatever instance that block assigned.
     */
    public static final ConstantProvider INSTANCE;

    static {
        ConstantProvider instance = null;
        String str = "\u06e5\u06dc\u06e1\u06d8\u06e5\u06df\u06eb\u06d8\u06e2\u06db\u06df\u06d9\u06e8\u06d8\u06eb\u06e1\u06e0\u06e7\u06dc\u06e6\u06e1\u06e6\u06d8\u06d8\u06ec\u06d9\u06d9\u06db\u06e6\u06e5\u06d8\u06e4\u06dc\u06db";
        while (true) {
            // Dispatches on the hash of str mixed with fixed constants. The constructing case also
            // swaps str for the next state, a break leaves the loop, and unmatched values go round
            // again.
            switch (str.hashCode() ^ 0x3e3 ^ 0xd0 ^ 0x101 ^ 0x7b4eedd7) {
                case -1716766844:
                    break;
                case -774312936:
                    instance = new ConstantProvider();
                    str = "\u06dc\u06e7\u06ec\u06eb\u06da\u06d7\u06e5\u06d7\u06e6\u06d8\u06d7\u06d6\u06d8\u06e5\u06e7\u06d7\u06e7\u06d8\u06d8\u06e4\u06e8\u06e4\u06e4\u06e8\u06db\u06e4\u06dc\u06d8\u06dc\u06e4\u06e6\u06d8\u06eb\u06ec\u06e2\u06df\u06e7\u06ec\u06d9\u06e0\u06ec\u06e0\u06e6\u06d8\u06d9\u06d9\u06e6\u06eb\u06d9\u06d8\u06d8";
                    continue;
                default:
                    continue;
            }
            break;
        }
        INSTANCE = instance;
    }

    public ConstantProvider() {
        // The 0 given to Lambda is the arity, matching Function0's empty argument list.
        super(0);
    }

    @Override
    public final Object invoke() {
        String str = "\u06d8\u06d8\u06d6\u06d8\u06e6\u06d8\u06d8\u06e5\u06e8\u06e5\u06ec\u06d6\u06e5\u06d8\u06eb\u06d6\u06e5\u06d8\u06ec\u06d6\u06d6\u06e0\u06eb\u06d9\u06d9\u06d6\u06e4\u06dc\u06df\u06da\u06e1\u06d9\u06e5";
        while (true) {
            // Cases move on by reassigning str; the only exit is the return of Unit.INSTANCE.
            switch (str.hashCode() ^ 0x347 ^ 0x338 ^ 0x11a ^ 0x159ed4d5) {
                case 135011474:
                    str = "\u06e0\u06e8\u06e2\u06db\u06e1\u06e7\u06d8\u06d7\u06eb\u06e6\u06d8\u06d6\u06e5\u06ec\u06d9\u06d6\u06dc\u06d8\u06e4\u06ec\u06e1\u06e2\u06eb\u06eb\u06e0\u06e4\u06d9\u06e0\u06dc\u06d6\u06d8\u06e6\u06e6\u06e7\u06d8\u06d8\u06df\u06d7\u06d7\u06df\u06df";
                    continue;
                case 2102902419:
                    return Unit.INSTANCE;
                default:
                    continue;
            }
        }
    }
}

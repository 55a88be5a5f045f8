package app.playback;

import android.app.Activity;

import static app.playback.ArrayScanner.filterSupported;

public final class PermissionChecker {

    // The flow runs through the hash codes of the state strings.
    public static boolean hasPermissions(Activity context, String[] permissions) {
        String s = "\u06ec\u06d8\u06ec\u06e4\u06d7\u06e7\u06db\u06dc\u06d7\u06e1\u06e8\u06d8\u06e6\u06db\u06e7\u06e0\u06d8\u06e5\u06d8\u06d6\u06d9\u06d9\u06e7\u06e2\u06e8\u06d8\u06df\u06e1\u06e7\u06e1\u06ec\u06da\u06e5\u06d8\u06e7\u06d8\u06e4\u06e7\u06e1\u06eb\u06e0\u06ec\u06e0\u06e0\u06e0\u06e1\u06e5\u06e6\u06d8\u06db\u06e8\u06da\u06e5\u06da\u06eb\u06d7\u06e2\u06db";
        l1: while (true) {
            boolean result;
            // Each case key is the state string's hash after all four XORs. Changing a constant or
            // any state string makes every jump miss its case.
            switch (s.hashCode() ^ 0x40 ^ 0x2c1 ^ 0x37b ^ 0x5c61e583) {
                case -1910439758:
                    s = "\u06d9\u06da\u06da\u06e6\u06e5\u06e6\u06d6\u06e0\u06eb\u06e4\u06e8\u06e7\u06e6\u06e6\u06e0\u06da\u06da\u06e4\u06e2\u06d6\u06d8\u06d8\u06e1\u06d6\u06e2\u06e1\u06e4\u06db\u06df\u06d6\u06db\u06e5\u06e5\u06e1\u06d8\u06d7\u06df";
                    continue;
                // The result true and result false cases are the only exits from all three loops.
                // Their break reaches the return at 72.
                case -1630225369:
                    result = true;
                    break;
                case -923586801:
                    result = false;
                    break;
                case 664761481:
                    s = "\u06e0\u06e8\u06e1\u06e1\u06e8\u06e6\u06da\u06d9\u06dc\u06d8\u06eb\u06e6\u06e8\u06d8\u06e7\u06ec\u06d9\u06e6\u06e4\u06e8\u06db\u06da\u06e0\u06da\u06d6\u06ec\u06e6\u06e6\u06da\u06e4\u06e1\u06ec\u06e1\u06e2\u06d7\u06eb\u06da\u06db\u06d7\u06e8\u06e7\u06d8\u06e7\u06e1\u06d8\u06d8\u06e1\u06e7\u06dc\u06da\u06d8\u06e0";
                    continue;
                case 1240538237:
                    {
                        String s1 = "\u06e0\u06df\u06e0\u06d7\u06da\u06e5\u06d8\u06d7\u06e1\u06d7\u06df\u06eb\u06e5\u06e2\u06dc\u06d6\u06d8\u06dc\u06eb\u06d8\u06e1\u06e4\u06db\u06e2\u06da\u06dc\u06d8\u06da\u06e1\u06e5\u06d8\u06d7\u06e4\u06e8\u06d8\u06e1\u06d6\u06dc\u06d8\u06d6\u06eb\u06e5\u06d8";
                        // This loop is left only through continue l1. When the block at 28 is
                        // entered again, s1 restarts from its first value.
                        l3: while (true) {
                            switch (s1.hashCode() ^ 0xa1e8b507) {
                                case -925525032:
                                    s1 = "\u06eb\u06e7\u06d6\u06d8\u06db\u06e1\u06dc\u06d8\u06e2\u06d9\u06e6\u06d8\u06e1\u06e4\u06d6\u06d8\u06d9\u06e0\u06e5\u06d8\u06d6\u06e5\u06e0\u06db\u06da\u06d7\u06dc\u06e0\u06e2\u06df\u06d6\u06d6\u06e0\u06da\u06d9\u06e4\u06d6\u06eb\u06d7\u06d7\u06e8\u06e4\u06e1\u06e5\u06d8\u06e7\u06e6\u06d8\u06d8\u06db\u06e2\u06d7\u06e1\u06e5\u06d8";
                                    continue;
                                case -540948962:
                                    s = "\u06d7\u06db\u06d9\u06d8\u06e0\u06e6\u06d8\u06d7\u06df\u06e7\u06df\u06e5\u06eb\u06d9\u06dc\u06e7\u06d8\u06e8\u06e0\u06e8\u06da\u06e2\u06e7\u06da\u06dc\u06d8\u06db\u06d8\u06e5\u06d8\u06db\u06e7\u06df\u06e6\u06d6\u06d8\u06e0\u06e6\u06e4\u06d9\u06e8\u06e7\u06d8\u06eb\u06dc\u06e6\u06d8\u06e0\u06e0";
                                    // Jumping back to l1 re-dispatches the outer switch with the
                                    // new s. Any later entry to the block at 28 starts s1 and s2
                                    // over from their first values.
                                    continue l1;
                                case -397666154:
                                    s = "\u06df\u06e5\u06d9\u06e6\u06e4\u06e6\u06d7\u06dc\u06ec\u06d8\u06dc\u06d6\u06d8\u06e8\u06df\u06df\u06eb\u06df\u06e6\u06d8\u06d8\u06d6\u06e4\u06e8\u06df\u06e1\u06df\u06eb\u06e8\u06d8\u06dc\u06d7\u06e7";
                                    continue l1;
                                case 30018389:
                                    {
                                        String s2 = "\u06d7\u06db\u06e2\u06e2\u06d7\u06eb\u06e8\u06d9\u06e4\u06d9\u06dc\u06d8\u06d7\u06e5\u06e5\u06dc\u06e0\u06e7\u06e2\u06e0\u06d8\u06d8\u06da\u06dc\u06e0\u06e8\u06dc\u06e0\u06d6\u06e2\u06e8\u06e6\u06d9\u06d6\u06d8\u06d7\u06d8\u06e8\u06d6\u06e7\u06e6\u06d8\u06e0\u06d9\u06e8\u06eb\u06db\u06e1\u06d8\u06d9\u06ec\u06e5\u06d8";
                                        // This loop has no break. It is left only through the
                                        // labelled continues to l3, so control never falls through
                                        // to the default at 64.
                                        while (true) {
                                            switch (s2.hashCode() ^ 0xee82886f) {
                                                case -955878704:
                                                    s1 = "\u06e6\u06e0\u06e4\u06dc\u06e5\u06d8\u06e1\u06e4\u06e8\u06d6\u06d7\u06da\u06d6\u06e8\u06d7\u06dc\u06e7\u06e2\u06e7\u06da\u06e0\u06e5\u06d9\u06ec\u06df\u06e5\u06db\u06df\u06e2\u06d6\u06e2\u06e5\u06e1\u06d8\u06e8\u06e8\u06eb\u06eb\u06e0\u06e2\u06e0\u06eb\u06d6\u06ec\u06da\u06d7\u06d9\u06ec\u06da";
                                                    continue l3;
                                                case -416733436:
                                                    s1 = "\u06da\u06e5\u06e8\u06e0\u06d6\u06d8\u06d8\u06ec\u06df\u06d7\u06dc\u06e5\u06d8\u06d9\u06d6\u06ec\u06d7\u06e5\u06e2\u06e1\u06e6\u06eb\u06e5\u06d8\u06db\u06e8\u06e7\u06dc\u06da\u06ec\u06e0\u06e2\u06da\u06e1\u06db\u06e7";
                                                    continue l3;
                                                case 562052222:
                                                    // This is the only step that reads the arguments.
                                                    // The next state depends on whether filterSupported
                                                    // returns at least one entry, so an empty array and
                                                    // one with no supported entries take the same
                                                    // branch.
                                                    s2 = filterSupported(context, permissions).length > 0
                                                            ? "\u06e1\u06db\u06e0\u06e6\u06d8\u06da\u06e6\u06d9\u06da\u06dc\u06e1\u06db\u06ec\u06e6\u06d6\u06d8\u06eb\u06d7\u06dc\u06d8\u06d8\u06da\u06dc\u06d8\u06da\u06da\u06e5\u06e6\u06e7\u06d8\u06d8\u06d7\u06d9\u06d8\u06d8"
                                                            : "\u06eb\u06d9\u06e7\u06e1\u06dc\u06d6\u06db\u06d9\u06d7\u06df\u06e0\u06e8\u06d6\u06df\u06d7\u06d6\u06da\u06e6\u06db\u06dc\u06d8\u06d8\u06dc\u06dc\u06e0\u06d7\u06e4\u06d8\u06e8\u06d9\u06e2\u06d7\u06d6\u06d9\u06e4\u06d9\u06ec\u06d8\u06dc\u06ec\u06d8\u06e6\u06d7";
                                                    continue;
                                                case 2005309338:
                                                    s2 = "\u06e8\u06d7\u06e7\u06ec\u06e0\u06e8\u06dc\u06d7\u06e6\u06e4\u06df\u06d9\u06ec\u06eb\u06eb\u06d9\u06ec\u06e1\u06d7\u06e7\u06e6\u06eb\u06df\u06e5\u06e6\u06e1\u06eb\u06e7\u06e0\u06e8";
                                                    continue;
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
                default:
                    continue;
            }
            return result;
        }
    }
}

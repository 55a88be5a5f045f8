/*
 * Runnable that, when run, makes the held view clickable again. A state string is hashed and mixed
 * with constants to choose a switch case on each pass. One case copies the view field into the
 * local target, a nested switch branches on whether target is null, another case calls
 * setClickable(true), and one case returns. Inner loops hand control back to the outer loop by
 * assigning str and using continue outer.
 */
package app.playback;

import android.view.View;

/**
 * Implementing Runnable lets this be queued on a Handler or a View's message queue; it holds
 * nothing but the view reference.
 */
public final class ClickableViewTask implements Runnable {
    /**
     * View to re-enable; final, so the same instance is touched however many times run is called.
     */
    public final View view;

    public ClickableViewTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Null until case 1438950607 assigns the field to it; case 1066914692 picks its next state
        // based on whether it is set.
        View target = null;
        // Control flow is driven by string hash states.
        String str = "\u06d6\u06e1\u06d9\u06e1\u06e8\u06e4\u06e1\u06e5\u06da\u06e7\u06d9\u06e1\u06dc\u06e0\u06e7\u06e5\u06da\u06e0\u06d7\u06eb\u06d9\u06ec\u06dc\u06e8\u06eb\u06eb\u06df\u06da\u06df\u06db\u06e6\u06d6\u06d6\u06d8\u06ec\u06e5\u06e8\u06d8\u06db\u06da\u06df\u06d7\u06d8\u06e1\u06d8\u06db\u06e1\u06d8\u06d8\u06d8\u06dc\u06db";
        // Label targeted by the nested loops so they can switch the main state without unwinding
        // step by step.
        outer:
        while (true) {
            // The key mixes the string's hashCode with fixed constants; any key that no case lists
            // falls to default and loops again with str unchanged.
            switch ((((str.hashCode() ^ 114) ^ 595) ^ 886) ^ 8278531) {
                case 900918483:
                    // Only exit of run; nothing is returned, and the effect is the view's changed
                    // clickable flag.
                    return;
                case 1169900027: {
                    // Nested machine with its own key; its exits either set a new str2 or set str
                    // and continue outer.
                    String str2 = "\u06e8\u06ec\u06e8\u06d8\u06e1\u06d6\u06d7\u06da\u06e2\u06d6\u06d8\u06d6\u06d8\u06e0\u06dc\u06d6\u06e2\u06eb\u06dc\u06e0\u06e1\u06df\u06e6\u06d8\u06e6\u06eb\u06d9\u06e6\u06e1\u06d7\u06e8\u06da\u06df\u06df\u06d9\u06df\u06dc\u06dc\u06e5\u06d9\u06d6\u06dc\u06d8\u06d9\u06da\u06d8\u06e2\u06d7\u06eb\u06da\u06da\u06d8\u06ec\u06eb\u06e6\u06d9\u06e8";
                    middle:
                    while (true) {
                        switch (str2.hashCode() ^ 1738137013) {
                            case -1288120935:
                                // Uses the same outer state string that follows
                                // setClickable(true), so this exit rejoins that path.
                                str = "\u06d8\u06e7\u06d7\u06da\u06da\u06d6\u06df\u06e7\u06e6\u06da\u06d8\u06e2\u06e2\u06df\u06d7\u06e1\u06e7\u06dc\u06d8\u06eb\u06dc\u06e1\u06d8\u06db\u06dc\u06d6\u06d8\u06e6\u06db\u06d6\u06e6\u06e0\u06dc\u06d8\u06e2\u06d6\u06e8\u06d8\u06d8\u06da\u06e8\u06d8\u06e4\u06e8\u06d8\u06ec\u06dc\u06d8\u06d8\u06e7\u06df\u06ec\u06e5\u06e8\u06d6\u06d8\u06eb\u06e1\u06db\u06d7\u06e8";
                                continue outer;
                            case 1000776937:
                                str2 = "\u06eb\u06e6\u06e8\u06d9\u06d8\u06e2\u06d6\u06d8\u06e1\u06d7\u06d8\u06e7\u06d8\u06e1\u06da\u06d9\u06dc\u06e1\u06dc\u06d8\u06e7\u06db\u06e5\u06df\u06d7\u06dc\u06d8\u06e2\u06e1\u06e7\u06e7\u06e0\u06e6\u06d8\u06da\u06e6\u06e7\u06e8\u06d6\u06dc\u06d8";
                                continue;
                            case 1455224619: {
                                String str3 = "\u06db\u06e6\u06e6\u06d8\u06db\u06d9\u06d8\u06e2\u06e7\u06e2\u06e4\u06e6\u06e2\u06e6\u06e2\u06df\u06d8\u06d6\u06d8\u06e5\u06d8\u06d6\u06d8\u06e2\u06da\u06db\u06e6\u06dc\u06d9\u06dc\u06eb\u06d9";
                                while (true) {
                                    switch (str3.hashCode() ^ -622486182) {
                                        case -1360738114:
                                            str2 = "\u06eb\u06d9\u06e5\u06d8\u06dc\u06e5\u06e1\u06d8\u06e6\u06db\u06e6\u06e1\u06df\u06df\u06eb\u06e8\u06eb\u06db\u06e8\u06ec\u06dc\u06e0\u06df\u06e8\u06e7\u06e8\u06d8\u06eb\u06da\u06d8\u06d8\u06df\u06ec\u06e0";
                                            continue middle;
                                        case -1267730394:
                                            str3 = "\u06db\u06d8\u06e6\u06e7\u06eb\u06e4\u06e0\u06dc\u06d8\u06dc\u06d6\u06e2\u06da\u06da\u06e0\u06e2\u06d9\u06e2\u06db\u06db\u06e2\u06e5\u06e8\u06d8\u06e2\u06e8\u06e6\u06d8\u06e1\u06df\u06d7\u06d7\u06e8\u06e1\u06da\u06eb\u06d8\u06d7\u06e5\u06e8\u06d8\u06d6\u06d6\u06d9";
                                            continue;
                                        case 455618427:
                                            str2 = "\u06db\u06eb\u06e1\u06da\u06db\u06e5\u06e1\u06d9\u06df\u06e6\u06e5\u06d9\u06dc\u06e7\u06e7\u06eb\u06e0\u06e8\u06d7\u06d6\u06d8\u06e5\u06d6\u06df\u06da\u06dc\u06db\u06e7\u06e4\u06d7\u06e7\u06d8\u06d7\u06e0\u06d8\u06e1\u06db\u06e1\u06d9\u06db\u06d9\u06db\u06eb\u06d9\u06d8\u06d8\u06e0\u06e7\u06e1";
                                            continue middle;
                                        case 1066914692:
                                            // Branches on whether target has been copied from the
                                            // field yet, leading to two different next states.
                                            str3 = target != null
                                                    ? "\u06e7\u06e4\u06e2\u06d6\u06e5\u06e8\u06e7\u06e5\u06e8\u06e2\u06e6\u06e7\u06dc\u06ec\u06e5\u06d8\u06df\u06d7\u06e1\u06eb\u06df\u06dc\u06d8\u06e6\u06d8\u06e1\u06dc\u06d9\u06df\u06d6\u06df\u06e1\u06d8"
                                                    : "\u06df\u06eb\u06e6\u06d8\u06d7\u06e7\u06d8\u06e7\u06df\u06df\u06db\u06db\u06e5\u06d8\u06d9\u06d9\u06e6\u06d8\u06da\u06df\u06e5\u06d8\u06e6\u06e5\u06e6\u06d9\u06da\u06dc\u06d8\u06e6\u06e2\u06ec\u06d7\u06eb\u06e1\u06d8\u06d9\u06e8\u06db\u06e2\u06ec\u06e6\u06ec\u06db\u06e4\u06df\u06e6\u06e2\u06e6\u06d7\u06d8\u06d8\u06da\u06da\u06d7\u06d7\u06db\u06ec\u06e6\u06dc\u06e0";
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                            }
                            case 1601805764:
                                // Leaves the nested loops and resumes the main dispatch with a
                                // different outer state.
                                str = "\u06ec\u06e5\u06d8\u06d8\u06d9\u06d8\u06d8\u06ec\u06e4\u06dc\u06d9\u06dc\u06d8\u06d9\u06df\u06e8\u06d8\u06e5\u06e1\u06e1\u06d8\u06e5\u06ec\u06d9\u06e7\u06dc\u06e1\u06d8\u06d8\u06da\u06df\u06e8\u06e0\u06e5\u06d8\u06e5\u06e6\u06e1\u06e5\u06d7\u06e5\u06d8\u06eb\u06da\u06e7\u06ec\u06eb\u06d9";
                                continue outer;
                            default:
                                continue;
                        }
                    }
                }
                case 1317864058:
                    // Advances the main state only; no side effect happens in this case.
                    str = "\u06db\u06d7\u06d9\u06e0\u06e0\u06db\u06dc\u06e0\u06df\u06e1\u06e5\u06e5\u06d8\u06d9\u06d9\u06e6\u06d8\u06ec\u06e2\u06e7\u06d6\u06d6\u06d8\u06db\u06df\u06e8\u06d8\u06da\u06e6\u06e8\u06da\u06e4\u06e4\u06da\u06e7\u06e6\u06e6\u06e7";
                    continue;
                case 1438950607:
                    // Copies the field into the local that the null check and setClickable step
                    // read on later passes.
                    target = this.view;
                    str = "\u06e2\u06eb\u06ec\u06eb\u06d9\u06e8\u06d8\u06db\u06d9\u06d9\u06e0\u06e4\u06d8\u06e4\u06dc\u06db\u06d6\u06e7\u06e5\u06e8\u06da\u06e7\u06e0\u06e0\u06d8\u06e1\u06d6\u06d9\u06da\u06da\u06db\u06e8\u06db\u06e7\u06d6\u06db\u06d6\u06d8\u06e0\u06eb\u06e6\u06e5\u06dc\u06db\u06d9\u06e0\u06e5\u06d8\u06da\u06d9\u06e1\u06d8";
                    continue;
                case 1584235383:
                    // Relies on target having been set in case 1438950607 on an earlier pass;
                    // calling setClickable(true) on a view that is already clickable leaves it
                    // clickable.
                    target.setClickable(true);
                    str = "\u06d8\u06e7\u06d7\u06da\u06da\u06d6\u06df\u06e7\u06e6\u06da\u06d8\u06e2\u06e2\u06df\u06d7\u06e1\u06e7\u06dc\u06d8\u06eb\u06dc\u06e1\u06d8\u06db\u06dc\u06d6\u06d8\u06e6\u06db\u06d6\u06e6\u06e0\u06dc\u06d8\u06e2\u06d6\u06e8\u06d8\u06d8\u06da\u06e8\u06d8\u06e4\u06e8\u06d8\u06ec\u06dc\u06d8\u06d8\u06e7\u06df\u06ec\u06e5\u06e8\u06d6\u06d8\u06eb\u06e1\u06db\u06d7\u06e8";
                    continue;
                default:
                    continue;
            }
        }
    }
}

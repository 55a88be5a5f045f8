/*
 * Builds a no-argument Kotlin function that, when invoked, removes the held install listener from
 * Aria's download event dispatch, runs a caller-supplied callback, and yields Unit. The work is
 * split across switch cases keyed on a value derived from a state string. Each case does at most
 * one action, assigns the next state string and loops again, and one case ends the call. The local
 * pending carries the callback between passes: one case copies it from the field, a nested switch
 * checks it for null, and another case invokes it. The nested loops return control to the outer
 * loop through labelled continues.
 */
package app.playback;

import com.arialyy.aria.core.Aria;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Extending Lambda with arity 0 and implementing Function0 lets callers hold this wherever a
 * no-argument Kotlin function is expected; both fields are final and set once in the constructor.
 */
public final class CancelDownloadTask extends Lambda implements Function0 {
    /**
     * Listener handed to Aria.download when unregistering, so the same object that was registered
     * is the one detached.
     */
    public final ApkInstallListener updater;

    /**
     * Action supplied by the caller; invoke copies it into a local before running it rather than
     * calling the field directly.
     */
    public final Function0<Unit> callback;

    public CancelDownloadTask(ApkInstallListener apkInstallListener, Function0<Unit> function0) {
        // Arity 0 matches Function0's invoke, which takes no arguments.
        super(0);
        this.updater = apkInstallListener;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        // Stays null until case 1090923695 copies the callback in; the nested check at 247880888
        // picks its next state depending on whether that has happened.
        Function0<Unit> pending = null;
        // Control flow is driven by string hash states.
        String str = "\u06d9\u06d8\u06d8\u06d9\u06e6\u06d8\u06e2\u06e7\u06e6\u06dc\u06dc\u06e6\u06d8\u06d8\u06e7\u06e0\u06e0\u06eb\u06d7\u06e5\u06ec\u06d7\u06db\u06df\u06dc\u06e1\u06da\u06dc\u06e8\u06e6\u06e2\u06e7\u06e0\u06df\u06d7\u06df\u06dc\u06d8";
        // Label lets the inner loops replace str and jump straight back to the main dispatch with
        // continue outer.
        outer:
        while (true) {
            // The key is the state string's hashCode XORed with fixed constants; a key that
            // matches no case falls to default, which loops again with str unchanged.
            switch ((((str.hashCode() ^ 938) ^ 710) ^ 645) ^ 782998208) {
                case -1932362203:
                    // Detaches updater from Aria's download callbacks, so it stops receiving
                    // events for downloads started through this downloader.
                    Aria.download(this.updater).unRegister();
                    str = "\u06dc\u06d9\u06e4\u06d6\u06e1\u06e8\u06e1\u06d9\u06e7\u06e2\u06da\u06db\u06e2\u06ec\u06d8\u06d8\u06e6\u06df\u06da\u06e5\u06e1\u06e1\u06db\u06ec\u06dc\u06d8\u06dc\u06e5\u06e7\u06da\u06e4\u06d7\u06dc\u06db\u06db\u06d8\u06d6";
                    continue;
                case -1410491952:
                    // Sole exit of invoke; Function0 callers get Unit because all the work is done
                    // through side effects.
                    return Unit.INSTANCE;
                case -1160783188:
                    // pending is assigned only in case 1090923695, so this step relies on that
                    // case having run on an earlier pass.
                    pending.invoke();
                    str = "\u06dc\u06d9\u06e6\u06ec\u06e5\u06e1\u06d8\u06e1\u06d8\u06d8\u06d8\u06e4\u06e2\u06ec\u06db\u06d6\u06e1\u06d8\u06e1\u06d7\u06e4\u06e4\u06e8\u06dc\u06e6\u06e7\u06d8\u06db\u06e0\u06d9\u06d6\u06db\u06ec\u06e8\u06eb\u06e2\u06e8\u06ec\u06db\u06e8\u06e7\u06df\u06e1\u06d8\u06db\u06e1\u06e1\u06d8\u06e7\u06e6\u06d8\u06d8\u06e7\u06d9\u06db\u06e1\u06e4\u06da";
                    continue;
                case -1156515541: {
                    // Second-level state machine with its own key; its cases either move to
                    // another inner state or set str and resume the outer loop.
                    String str2 = "\u06d7\u06ec\u06dc\u06eb\u06d9\u06df\u06e0\u06e6\u06dc\u06d6\u06d7\u06d8\u06d8\u06dc\u06e7\u06d8\u06d7\u06ec\u06da\u06e8\u06dc\u06d7\u06e6\u06df\u06d7\u06ec\u06d6\u06ec\u06da\u06ec\u06d6\u06eb\u06d7\u06e2\u06e8\u06da\u06dc\u06d8\u06e8\u06e7\u06d6\u06d8\u06d7\u06d8\u06e2\u06dc\u06db\u06e8\u06d7\u06eb\u06da";
                    middle:
                    while (true) {
                        switch (str2.hashCode() ^ -1870400396) {
                            case -1814518097: {
                                // Third-level machine; its exits use continue middle so the loop
                                // above resumes with a new str2.
                                String str3 = "\u06e7\u06e0\u06e2\u06e4\u06e7\u06d8\u06d8\u06d7\u06d7\u06e1\u06d8\u06e7\u06ec\u06e8\u06eb\u06ec\u06da\u06ec\u06e4\u06da\u06e1\u06ec\u06d7\u06dc\u06da\u06e1\u06d9\u06e2\u06e4\u06db\u06eb\u06e2\u06e5\u06dc\u06d8\u06e8\u06dc\u06d6\u06eb\u06d8\u06e0\u06e1\u06d7\u06db";
                                while (true) {
                                    switch (str3.hashCode() ^ -448548782) {
                                        case -703412376:
                                            str2 = "\u06d6\u06e5\u06d7\u06e8\u06da\u06e2\u06ec\u06e5\u06e1\u06d8\u06d7\u06e1\u06dc\u06e7\u06e1\u06dc\u06df\u06d9\u06d8\u06d8\u06d7\u06e7\u06d9\u06e5\u06e1\u06e2\u06eb\u06dc\u06dc\u06d8\u06dc\u06e0\u06e5\u06e6\u06e5\u06e6\u06eb\u06e0\u06e2\u06e4\u06e8\u06e8\u06e6\u06e5\u06d8";
                                            continue middle;
                                        case 247880888:
                                            // Chooses between two next inner states depending on
                                            // whether pending has been filled yet.
                                            str3 = pending != null
                                                    ? "\u06eb\u06ec\u06e2\u06d9\u06eb\u06e7\u06ec\u06e8\u06e6\u06db\u06e7\u06e0\u06d7\u06dc\u06d8\u06e5\u06d7\u06df\u06d9\u06d6\u06e1\u06d8\u06dc\u06e8\u06e5\u06e8\u06df\u06e8\u06d8\u06e1\u06dc\u06e7\u06dc\u06ec\u06e5\u06e4\u06e7\u06e0\u06d9\u06d9\u06d8\u06d8\u06db\u06eb\u06ec\u06e0\u06db\u06ec\u06ec\u06db\u06d6\u06d9\u06e6\u06dc\u06e2\u06d8\u06db"
                                                    : "\u06d9\u06d8\u06d7\u06e8\u06e4\u06d8\u06e0\u06d7\u06d8\u06d8\u06e1\u06e1\u06e6\u06df\u06d7\u06e0\u06e4\u06dc\u06eb\u06d6\u06ec\u06dc\u06ec\u06e0\u06d8\u06d6\u06e6\u06e1\u06d8\u06e4\u06d7\u06e0\u06e7\u06e0\u06d7\u06ec\u06eb\u06d8\u06e0\u06d7\u06e1\u06d8\u06e5\u06db\u06dc\u06d8\u06d9\u06da\u06e5\u06e6\u06da\u06e1\u06d8\u06d8\u06e4\u06dc\u06d8\u06ec\u06eb\u06d8\u06d8";
                                            continue;
                                        case 642795227:
                                            str2 = "\u06d7\u06e5\u06e8\u06d8\u06e7\u06ec\u06e1\u06d8\u06e7\u06e8\u06e0\u06d8\u06da\u06ec\u06db\u06d9\u06e2\u06da\u06df\u06d8\u06d8\u06e5\u06e1\u06e7\u06d8\u06df\u06e5\u06d8\u06e5\u06e6\u06e5\u06d8\u06d9\u06e6\u06dc";
                                            continue middle;
                                        case 1444862394:
                                            str3 = "\u06e4\u06db\u06d7\u06e2\u06e8\u06e4\u06e7\u06e2\u06e5\u06d8\u06e2\u06e7\u06e7\u06e2\u06eb\u06eb\u06ec\u06d6\u06e8\u06e8\u06dc\u06e1\u06e5\u06e1\u06dc\u06ec\u06da\u06db\u06d7\u06ec\u06e5\u06d7\u06e6\u06d8\u06df\u06df\u06e7\u06dc\u06e5\u06eb\u06e4\u06e2";
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                            }
                            case -1719576050:
                                // Assigns the same outer state string that follows
                                // pending.invoke(), so this exit joins that path.
                                str = "\u06dc\u06d9\u06e6\u06ec\u06e5\u06e1\u06d8\u06e1\u06d8\u06d8\u06d8\u06e4\u06e2\u06ec\u06db\u06d6\u06e1\u06d8\u06e1\u06d7\u06e4\u06e4\u06e8\u06dc\u06e6\u06e7\u06d8\u06db\u06e0\u06d9\u06d6\u06db\u06ec\u06e8\u06eb\u06e2\u06e8\u06ec\u06db\u06e8\u06e7\u06df\u06e1\u06d8\u06db\u06e1\u06e1\u06d8\u06e7\u06e6\u06d8\u06d8\u06e7\u06d9\u06db\u06e1\u06e4\u06da";
                                continue outer;
                            case -329699004:
                                str2 = "\u06e2\u06e0\u06e8\u06db\u06ec\u06d9\u06d6\u06e6\u06db\u06dc\u06e8\u06d6\u06ec\u06e6\u06da\u06e0\u06db\u06d8\u06d8\u06e7\u06e2\u06e7\u06e1\u06e1\u06da\u06e1\u06dc\u06d8\u06d8\u06e4\u06d7\u06e7\u06e8\u06e1\u06e6\u06d8\u06e7\u06db\u06e6\u06d8\u06d8\u06e0\u06d7\u06e8\u06d7\u06da";
                                continue;
                            case 927465006:
                                // Leaves both inner loops and resumes the main dispatch with a
                                // different state.
                                str = "\u06e7\u06e4\u06eb\u06e5\u06e2\u06ec\u06e1\u06da\u06e1\u06da\u06d9\u06dc\u06d8\u06ec\u06d6\u06e7\u06e1\u06df\u06e6\u06d8\u06db\u06d6\u06e4\u06e7\u06e8\u06db\u06df\u06d9\u06e7\u06da\u06ec\u06e2\u06e5\u06da\u06df\u06e2\u06e5\u06da\u06e5\u06e7\u06e5\u06e2\u06e1\u06d9\u06d7\u06e8\u06d8\u06e1\u06d9\u06e1";
                                continue outer;
                            default:
                                continue;
                        }
                    }
                }
                case 912084556:
                    str = "\u06e0\u06dc\u06d7\u06df\u06dc\u06df\u06e0\u06db\u06e6\u06d8\u06dc\u06e2\u06e5\u06d8\u06e8\u06e1\u06e7\u06d8\u06d9\u06d8\u06e5\u06dc\u06e7\u06dc\u06d8\u06e1\u06df\u06e5\u06d8\u06df\u06dc\u06eb\u06d7\u06d9\u06d7\u06e0\u06d9\u06e7\u06d9\u06d8\u06eb\u06e4\u06e1\u06d8\u06eb\u06eb\u06e4\u06e6\u06e8\u06d9\u06eb\u06e8\u06eb";
                    continue;
                case 1090923695:
                    // Copying the field into the local is what the null check and the invoke step
                    // read on later passes.
                    pending = this.callback;
                    str = "\u06ec\u06e7\u06e2\u06da\u06e2\u06dc\u06e2\u06e4\u06e5\u06d8\u06d8\u06d7\u06e8\u06d8\u06e7\u06eb\u06d9\u06eb\u06e4\u06e8\u06e8\u06e2\u06e1\u06d8\u06da\u06e6\u06dc\u06d8\u06d9\u06da\u06e5\u06db\u06e6\u06d8\u06e8\u06e2\u06d8\u06e1\u06d7\u06e7\u06eb\u06e0\u06d8\u06e7\u06e7\u06e5";
                    continue;
                default:
                    continue;
            }
        }
    }
}

/*
 * Implements the read-permission step as a no-argument function. invoke copies owner, the owner's
 * activity and filePath into locals. It then asks RxPermissions for READ_EXTERNAL_STORAGE and
 * subscribes a StoragePermissionCallback built from those three locals. Steps are chosen by a loop
 * that hashes a state string and switches on the result; each case does one step and sets the next
 * state, or returns Unit. Nested loops test whether the activity is null and choose the next outer
 * state from that test.
 */
package app.playback;

import com.callalio.common.base.BaseActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred action that requests READ_EXTERNAL_STORAGE through the owner's activity. The result
 * goes to a StoragePermissionCallback holding that activity, the owner and the file path, which
 * then asks for write access: the download needs both.
 */
public final class StoragePermissionAction extends Lambda implements Function0 {
    /**
     * Passed on unchanged to the callback; invoke does nothing with it beyond copying it into
     * path.
     */
    public final String filePath;
    /**
     * Listener whose activity field supplies the context for the permission request.
     */
    public final ApkInstallListener owner;

    public StoragePermissionAction(ApkInstallListener owner, String filePath) {
        // Arity 0 matches Function0, so invoke receives no arguments.
        super(0);
        this.owner = owner;
        this.filePath = filePath;
    }

    @Override
    public final Object invoke() {
        // Control flow is driven by the hash of the current state string.
        String str = "\u06df\u06e8\u06eb\u06e7\u06e0\u06d8\u06d8\u06e4\u06e5\u06d7\u06e2\u06e5\u06e7\u06d8\u06df\u06e7\u06eb\u06e8\u06eb\u06d7\u06eb\u06da\u06e5\u06d8\u06eb\u06e8\u06e8\u06e1\u06da\u06e8\u06d8\u06da\u06db\u06e8\u06d8\u06db\u06d7\u06d6\u06d9\u06da\u06e8\u06d8";
        // These three locals carry values between states. Each stays null until its own case
        // assigns it, so any step that reads them depends on an earlier step having run.
        ApkInstallListener listener = null;
        BaseActivity activity = null;
        String path = null;
        stateLoop:
        while (true) {
            // The hash is XORed with fixed constants and matched below. A case that sets str and
            // breaks re-enters this switch on the next pass.
            switch (str.hashCode() ^ 0x52 ^ 0x3e6 ^ 0x115 ^ 0x31cbc090) {
                case -1970295500:
                    listener = this.owner;
                    str = "\u06df\u06db\u06d8\u06e6\u06df\u06e0\u06da\u06eb\u06e8\u06d8\u06e0\u06e8\u06e6\u06eb\u06e8\u06e8\u06da\u06db\u06e6\u06ec\u06e4\u06e5\u06df\u06d6\u06ec\u06db\u06ec\u06e7\u06e6\u06e0\u06db\u06e8\u06d8\u06d8\u06e7\u06db\u06e5\u06d8\u06e1\u06d8\u06d6\u06e1\u06e0";
                    break;
                case -1168601094: {
                    String checkState = "\u06e8\u06e4\u06e5\u06d8\u06dc\u06e8\u06ec\u06db\u06dc\u06d6\u06da\u06e7\u06e8\u06d7\u06e7\u06e5\u06d6\u06e2\u06df\u06e4\u06e1\u06df\u06ec\u06ec\u06e4\u06e7\u06e7\u06e6\u06d8\u06e5\u06e8\u06e0\u06e0\u06eb\u06e5\u06ec\u06d7\u06e6\u06d8\u06d9\u06e0\u06e8\u06d9\u06dc\u06e8\u06d8";
                    // Inner state machine with its own state string. A continue stateLoop inside
                    // it leaves both inner loops at once and resumes the outer switch with the
                    // newly set str.
                    checkLoop:
                    while (true) {
                        switch (checkState.hashCode() ^ 0xa4639193) {
                            case -2109511834:
                                str = "\u06d9\u06d7\u06d6\u06d8\u06e0\u06e4\u06e8\u06d8\u06e4\u06d8\u06da\u06ec\u06e6\u06e1\u06d8\u06e1\u06d6\u06d8\u06eb\u06e0\u06ec\u06e8\u06df\u06e5\u06d8\u06e4\u06da\u06d8\u06dc\u06d7\u06d8\u06eb\u06ec\u06e8\u06eb\u06ec\u06e0\u06dc\u06db\u06d8\u06d8\u06e2\u06d7\u06e8\u06d8\u06d9\u06df\u06e8\u06e5\u06df\u06e0\u06e8\u06d6\u06ec\u06e0\u06ec\u06e5\u06d8\u06e1\u06dc\u06e2";
                                continue stateLoop;
                            case -1390842003:
                                str = "\u06eb\u06d7\u06e8\u06d8\u06d6\u06da\u06d6\u06df\u06ec\u06da\u06d8\u06dc\u06e4\u06d9\u06d6\u06e5\u06d8\u06d8\u06e4\u06d6\u06d9\u06e4\u06db\u06e5\u06d8\u06e2\u06eb\u06e6\u06d8\u06d6\u06df\u06e5\u06ec\u06d6\u06d8\u06d6\u06e2\u06ec\u06e1\u06e7\u06e6\u06df\u06df\u06e4\u06d9\u06e5\u06d9\u06d7\u06e6";
                                continue stateLoop;
                            case -197863470:
                                checkState = "\u06e7\u06df\u06d8\u06df\u06db\u06e4\u06ec\u06eb\u06d6\u06df\u06e8\u06e0\u06eb\u06da\u06e8\u06d8\u06d8\u06d7\u06eb\u06d7\u06ec\u06d6\u06d9\u06d8\u06d9\u06d8\u06e7\u06e1\u06e2\u06e4\u06da\u06e6\u06e6\u06e6\u06e2\u06e2\u06e8\u06e2\u06d9\u06e1\u06d8\u06e1\u06d8\u06e5\u06d8\u06dc\u06e7\u06dc\u06d6\u06df\u06e5\u06d8\u06ec\u06d6\u06e4\u06e5\u06dc\u06e5\u06d8";
                                continue;
                            case 1478357762: {
                                // Branches on whether the activity is available.
                                String nullState = "\u06ec\u06dc\u06d6\u06d8\u06e5\u06e5\u06d9\u06eb\u06e2\u06da\u06eb\u06d6\u06e4\u06d8\u06db\u06d8\u06d8\u06e4\u06d7\u06d6\u06da\u06d6\u06e6\u06ec\u06d7\u06e6\u06d8\u06e4\u06e8\u06e8\u06df\u06df\u06db\u06df\u06da\u06e6\u06e4\u06e0\u06e8";
                                while (true) {
                                    // Third level of the same pattern: continue checkLoop returns
                                    // to the middle loop with a new checkState.
                                    switch (nullState.hashCode() ^ 0x1b79d1cc) {
                                        case -1986121936:
                                            checkState = "\u06ec\u06d8\u06db\u06e8\u06e1\u06e6\u06db\u06df\u06e1\u06e7\u06d9\u06e8\u06eb\u06da\u06e4\u06eb\u06d9\u06e1\u06df\u06da\u06d7\u06e6\u06d9\u06dc\u06d9\u06dc\u06eb\u06d7\u06df\u06d7\u06d9\u06d6\u06e7\u06d8\u06e2\u06e2\u06e2\u06e5\u06d9\u06e6\u06e2\u06ec\u06d7\u06d8\u06db\u06e8\u06df\u06d8\u06ec\u06da\u06e1\u06d7\u06ec\u06d6\u06e4";
                                            continue checkLoop;
                                        case -313709936:
                                            // This is the method's one test on runtime data. A
                                            // non-null activity and a null one lead to different
                                            // next states, so the outer path can differ when the
                                            // owner has no activity.
                                            nullState = activity != null
                                                    ? "\u06e5\u06e6\u06d6\u06d8\u06e6\u06e7\u06d7\u06d9\u06e4\u06d7\u06d6\u06e0\u06e8\u06d8\u06e0\u06e4\u06d6\u06df\u06d7\u06ec\u06dc\u06db\u06e8\u06e6\u06eb\u06e7\u06e2\u06e8\u06e8\u06d8\u06d6\u06e5\u06d8\u06dc\u06e7\u06ec\u06e1\u06e1\u06d8\u06d8"
                                                    : "\u06e8\u06e2\u06dc\u06d8\u06d6\u06e8\u06e8\u06d8\u06e8\u06d6\u06e6\u06eb\u06d6\u06e2\u06e0\u06e1\u06d9\u06eb\u06da\u06e0\u06e5\u06eb\u06e6\u06d8\u06d6\u06d6\u06d6\u06eb\u06d6\u06e5\u06e6\u06d6\u06d8";
                                            continue;
                                        case 254342608:
                                            nullState = "\u06d6\u06e7\u06e5\u06d8\u06e6\u06da\u06e6\u06d8\u06e4\u06d7\u06d7\u06e6\u06d7\u06dc\u06d8\u06e6\u06e6\u06e6\u06df\u06e0\u06dc\u06d8\u06e4\u06d7\u06d8\u06d8\u06d8\u06df\u06e8\u06d8\u06ec\u06e8\u06e5\u06d8\u06e1\u06e0\u06d6\u06d8\u06d8\u06e2\u06e8\u06e2\u06d8\u06e2\u06d7\u06e0\u06e1\u06d8\u06e8\u06dc\u06e4";
                                            continue;
                                        case 1638328384:
                                            checkState = "\u06da\u06e0\u06d6\u06d8\u06d7\u06e7\u06d7\u06eb\u06da\u06e1\u06d8\u06e0\u06e0\u06e8\u06d8\u06dc\u06dc\u06e7\u06d8\u06ec\u06e6\u06e6\u06e5\u06e8\u06e4\u06e7\u06e7\u06d8\u06d8\u06ec\u06d7\u06d8\u06e5\u06d9\u06db\u06dc\u06e7\u06e6\u06d8\u06d9\u06e8\u06e6\u06e1\u06dc\u06e7\u06d8\u06e2\u06d8\u06e8\u06d8\u06e8\u06e2\u06ec\u06d8\u06e6\u06d8\u06e2\u06da\u06e5\u06d8\u06d6\u06d6\u06db";
                                            continue checkLoop;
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
                case -964430081:
                    // Copied from the field so the callback receives the path held when this step
                    // runs.
                    path = this.filePath;
                    str = "\u06e0\u06d8\u06eb\u06e8\u06d8\u06e8\u06d8\u06db\u06e7\u06d6\u06d8\u06e8\u06e5\u06e6\u06d8\u06e1\u06df\u06e5\u06d7\u06eb\u06d6\u06e6\u06e5\u06e6\u06db\u06e2\u06ec\u06d8\u06d8\u06d8\u06ec\u06e6\u06dc";
                    break;
                case -26891450:
                    // This is the loop's only exit, and it always yields Unit.
                    return Unit.INSTANCE;
                case 143741442:
                    // Dereferences listener, so this step needs the case that copies owner to have
                    // run first; otherwise it throws NullPointerException.
                    activity = listener.activity;
                    str = "\u06e5\u06e1\u06e1\u06d8\u06df\u06e5\u06e8\u06ec\u06eb\u06dc\u06d8\u06ec\u06e5\u06e8\u06ec\u06d9\u06d8\u06db\u06d6\u06df\u06d6\u06e8\u06e8\u06e6\u06e7\u06d8\u06e0\u06d7\u06d8\u06e4\u06e7\u06d8\u06d8\u06d9\u06eb\u06e8\u06d8\u06e2\u06e8\u06e0\u06d9\u06ec\u06e6\u06d8\u06d7\u06d6\u06d9\u06db\u06e8\u06e7\u06d8\u06e7\u06d7\u06db";
                    break;
                case 699296793:
                    str = "\u06ec\u06e2\u06da\u06e0\u06d6\u06d6\u06dc\u06e4\u06e7\u06e7\u06df\u06ec\u06d6\u06e2\u06e0\u06dc\u06d6\u06d8\u06e6\u06dc\u06e1\u06d8\u06eb\u06e1\u06df\u06e8\u06d6\u06e2\u06ec\u06d8\u06e4\u06e1\u06e4\u06eb\u06da\u06e7\u06d6\u06d8\u06e7\u06ec\u06df\u06ec\u06e4\u06e5";
                    break;
                case 1425391063:
                    // A new RxPermissions is bound to the activity, and request returns an
                    // Observable of the grant result. The callback receives that result later, so
                    // invoke returns Unit without waiting for the user to answer.
                    new RxPermissions(activity).request("android.permission.READ_EXTERNAL_STORAGE").subscribe(new StoragePermissionCallback(activity, listener, path));
                    // This next state is the same string that one branch of the inner check sets.
                    // That branch therefore reaches the same following step without making the
                    // request.
                    str = "\u06eb\u06d7\u06e8\u06d8\u06d6\u06da\u06d6\u06df\u06ec\u06da\u06d8\u06dc\u06e4\u06d9\u06d6\u06e5\u06d8\u06d8\u06e4\u06d6\u06d9\u06e4\u06db\u06e5\u06d8\u06e2\u06eb\u06e6\u06d8\u06d6\u06df\u06e5\u06ec\u06d6\u06d8\u06d6\u06e2\u06ec\u06e1\u06e7\u06e6\u06df\u06df\u06e4\u06d9\u06e5\u06d9\u06d7\u06e6";
                    break;
                default:
                    break;
            }
        }
    }
}

/*
 * Answers whether the device lacks a usable network connection, using the Android connectivity
 * service reached through the application instance from BaseApplication's companion. Four public
 * aliases forward straight to isNetworkConnected, so all five methods give the same answer for the
 * same device state. That method's steps include a null test of the ConnectivityManager, a read of
 * the active NetworkInfo with a null test, a call to isConnected() and a comparison of getState()
 * with CONNECTED. Which step runs next is picked by hashing a string inside nested loops. No
 * fields are kept, so each call queries the system afresh and calls need no particular order.
 */
package app.playback;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.callalio.common.base.BaseApplication;

/**
 * Holds only static methods and no state. Being final, it cannot be subclassed.
 */
public final class NetworkUtils {
    // The callers' names for the check below (each is true when there is no connected network).
    public static boolean isNetworkUnavailable() {
        // Passes the inverted value on unchanged: false only when isNetworkConnected saw a
        // connection, true in every other case, including errors.
        return isNetworkConnected();
    }

    public static boolean isOffline() {
        // Same value as isNetworkUnavailable, with no extra logic, so changing isNetworkConnected
        // changes all four aliases at once.
        return isNetworkConnected();
    }

    public static boolean isNotConnected() {
        // Another pass-through of isNetworkConnected. True here means the connected flag inside
        // that method stayed false.
        return isNetworkConnected();
    }

    public static boolean isNetworkError() {
        // Returns true for a caught exception as well as for a missing network, because both leave
        // the flag inside isNetworkConnected false.
        return isNetworkConnected();
    }

    // Returns true when there is no connected active network. Each step of the
    // flattened switch loops is chosen by the hash code of its state string.
    public static boolean isNetworkConnected() {
        // Not given a value here. Java's definite-assignment rule is met because the one exit that
        // skips the assignment after the labeled block sets the flag to true first.
        boolean connected;
        // Labeled block. A break result jumps past the connected = false line, so leaving by that
        // label is the one way the method can return false. Every other way out, whether a break
        // of outerLoop, the plain break after the outer switch, or a caught exception, drops to
        // that line.
        result: {
            // Everything from the service lookup to the state comparison runs inside this try. A
            // runtime failure, such as a failed cast or an exception thrown by a platform call, is
            // therefore reported to callers as no network instead of propagating.
            try {
                // The string connectivity is the same key as Context.CONNECTIVITY_SERVICE. The
                // result is cast to ConnectivityManager, and one of the steps in the serviceState
                // loop tests it for null.
                ConnectivityManager connectivity = (ConnectivityManager) BaseApplication.Companion.getInstance()
                        .getSystemService("connectivity");
                // outerState holds the current step of the top-level loop. Each case either
                // replaces it and continues, runs a nested block, or leaves the loop.
                String outerState = "\u06e2\u06e4\u06da\u06d9\u06e5\u06eb\u06d9\u06eb\u06eb\u06d9\u06d7\u06e5\u06df\u06db\u06d9\u06e5\u06dc\u06df\u06dc\u06e1\u06db\u06e7\u06e8\u06db\u06db\u06eb\u06e1\u06d8\u06da\u06d7\u06dc\u06d8\u06e4\u06ec\u06df\u06e2\u06df\u06eb\u06e5\u06da\u06e1\u06d9\u06e1\u06e7";
                outerLoop: while (true) {
                    // The step number is the string's hashCode XORed with a fixed mask and matched
                    // against the case constants. A value matching no case goes to default, which
                    // runs the switch again with the same string.
                    switch (outerState.hashCode() ^ 0x632098fc) {
                        case -1269101213:
                            {
                                // Android returns null here when there is no default network,
                                // which is why a null test of info is one of the steps in this
                                // block.
                                NetworkInfo info = connectivity.getActiveNetworkInfo();
                                String infoState = "\u06d8\u06e2\u06e8\u06d8\u06e8\u06dc\u06e0\u06d9\u06da\u06e1\u06d7\u06e0\u06d8\u06d8\u06e7\u06da\u06eb\u06d7\u06e2\u06e8\u06d8\u06db\u06e6\u06e8\u06d8\u06e4\u06e7\u06da\u06e6\u06e1\u06d8\u06d8\u06ec\u06d8\u06d9\u06e2\u06e5\u06db\u06e5\u06d9\u06e5\u06d8\u06e5\u06db\u06db\u06e5\u06ec\u06e6\u06d8\u06e7\u06ec\u06e5\u06d8\u06dc\u06e0\u06d8\u06d8\u06e4\u06d7\u06d6\u06d8\u06e2\u06eb\u06ec";
                                // infoLoop steps through the checks on info. Its nested loops hand
                                // control back by assigning infoState and using continue infoLoop,
                                // or they leave every loop with break outerLoop.
                                infoLoop: while (true) {
                                    switch (infoState.hashCode() ^ 0x982079e9) {
                                        case -1561795544:
                                            {
                                                // Drives the null test on info. The ternary writes
                                                // one of two strings, so the next round of this
                                                // switch branches on whether info exists.
                                                String nullCheckState = "\u06e8\u06e8\u06e6\u06e1\u06d7\u06e5\u06e7\u06d6\u06e5\u06d8\u06db\u06e4\u06eb\u06ec\u06eb\u06e6\u06dc\u06db\u06d6\u06e4\u06e8\u06e1\u06d8\u06e5\u06da\u06e8\u06db\u06e4\u06eb\u06da\u06dc\u06e1\u06d8";
                                                while (true) {
                                                    switch (nullCheckState.hashCode() ^ 0xc96ec8cb) {
                                                        case -1786898431:
                                                            nullCheckState = info != null
                                                                    ? "\u06df\u06dc\u06d8\u06d8\u06d9\u06e1\u06da\u06eb\u06db\u06e0\u06dc\u06ec\u06dc\u06df\u06e7\u06e6\u06e0\u06d7\u06eb\u06e6\u06dc\u06d6\u06d8\u06e7\u06d8\u06ec\u06e0\u06e1\u06eb\u06d9\u06e6\u06d8"
                                                                    : "\u06e7\u06e6\u06e0\u06e2\u06d8\u06d8\u06d8\u06e7\u06df\u06d6\u06d8\u06d8\u06d9\u06e1\u06d8\u06ec\u06d7\u06d8\u06d8\u06ec\u06eb\u06dc\u06d8\u06e5\u06df\u06d7\u06e1\u06e6\u06d7\u06e1\u06dc\u06d7\u06e0\u06db\u06d8\u06d8\u06d9\u06e1\u06e0\u06db\u06e6\u06ec\u06da\u06ec\u06d7\u06db\u06e6\u06ec";
                                                            // Goes round this inner loop again, so the string
                                                            // just chosen selects the next case.
                                                            continue;
                                                        case -1644022381:
                                                            infoState = "\u06eb\u06d8\u06e6\u06d8\u06e7\u06e7\u06e6\u06e7\u06da\u06d9\u06e0\u06d9\u06e7\u06e2\u06e8\u06e7\u06dc\u06db\u06d8\u06eb\u06e8\u06d8\u06e7\u06d9\u06da\u06d8\u06ec\u06e6\u06e0\u06e2\u06d8\u06d8";
                                                            // The labeled continue leaves this inner loop and
                                                            // resumes infoLoop with the new infoState, carrying
                                                            // the choice made here up one level.
                                                            continue infoLoop;
                                                        case -60479786:
                                                            nullCheckState = "\u06d6\u06d7\u06d7\u06db\u06eb\u06e8\u06d8\u06eb\u06e5\u06e6\u06d8\u06d6\u06df\u06eb\u06df\u06df\u06e6\u06dc\u06df\u06e6\u06d6\u06e7\u06d8\u06e1\u06e1\u06e0\u06d9\u06ec\u06e7\u06e0\u06eb\u06db\u06da\u06d8\u06d8\u06d8\u06d6\u06e4\u06e5";
                                                            continue;
                                                        case 167103596:
                                                            infoState = "\u06d6\u06db\u06e4\u06eb\u06e1\u06d7\u06d8\u06d8\u06e6\u06d8\u06dc\u06db\u06d6\u06eb\u06e0\u06e8\u06d8\u06e7\u06e7\u06e8\u06d8\u06e8\u06da\u06e0\u06d8\u06ec\u06d6\u06d9\u06d8\u06d8\u06e6\u06da\u06ec\u06d6\u06e1\u06da\u06e1\u06e0\u06d8\u06e8\u06e8\u06e7\u06e8\u06e8\u06e7\u06d8\u06e5\u06dc\u06d9\u06d6\u06da\u06e2";
                                                            continue infoLoop;
                                                        default:
                                                            continue;
                                                    }
                                                }
                                            }
                                        // Each nested block above is a while (true) left only by a
                                        // continue or a labeled jump, so no case in these switches
                                        // falls through into the case below it.
                                        case 721241897:
                                            // Leaves all loops without setting connected. Control
                                            // reaches connected = false, and the method returns
                                            // true.
                                            break outerLoop;
                                        case 1492366867:
                                            {
                                                // connectedState steps between the block that calls
                                                // isConnected() and the block that reads getState()
                                                // on info.
                                                String connectedState = "\u06e2\u06dc\u06e0\u06d7\u06e2\u06d8\u06d8\u06ec\u06d7\u06d6\u06d8\u06e7\u06e4\u06d6\u06d8\u06e1\u06e0\u06e1\u06dc\u06da\u06df\u06e8\u06dc\u06e6\u06d8\u06ec\u06db\u06ec\u06d6\u06df\u06e6\u06e5\u06d8\u06e4";
                                                connectedLoop: while (true) {
                                                    switch (connectedState.hashCode() ^ 0x1c925205) {
                                                        case -355469635:
                                                            connectedState = "\u06eb\u06e2\u06e8\u06e0\u06d8\u06dc\u06e0\u06e6\u06d9\u06eb\u06e0\u06ec\u06df\u06db\u06e2\u06df\u06ec\u06d6\u06e4\u06d6\u06e1\u06dc\u06e4\u06da\u06df\u06d9\u06db\u06d6\u06d8\u06d8";
                                                            continue;
                                                        case 653489832:
                                                            // For example, an exit here skips the only connected
                                                            // = true assignment. The flag is then set false
                                                            // after the labeled block, and the caller receives
                                                            // true, meaning no network.
                                                            break outerLoop;
                                                        case 1400513962:
                                                            {
                                                                String isConnectedState = "\u06e5\u06d8\u06d8\u06eb\u06d9\u06e5\u06d8\u06e6\u06d6\u06db\u06d8\u06df\u06e0\u06e2\u06e2\u06eb\u06e1\u06d6\u06d8\u06d7\u06e8\u06e6\u06d8\u06db\u06d7\u06df\u06ec\u06ec\u06d6\u06df\u06e8\u06d8";
                                                                while (true) {
                                                                    switch (isConnectedState.hashCode() ^ 0x16d1efc7) {
                                                                        case -2141185686:
                                                                            // isConnected() reports whether the network is
                                                                            // connected and able to pass data. The answer picks
                                                                            // one of two strings, and a later round of this loop
                                                                            // turns it into a jump back to connectedLoop.
                                                                            isConnectedState = info.isConnected()
                                                                                    ? "\u06e0\u06e4\u06d7\u06e2\u06e7\u06dc\u06d8\u06df\u06e0\u06d6\u06e1\u06ec\u06d8\u06d8\u06e5\u06e8\u06da\u06e4\u06eb\u06e1\u06e5\u06dc\u06d6\u06d8\u06e7\u06e2\u06dc\u06d8\u06d7\u06e4\u06df\u06d8\u06e0"
                                                                                    : "\u06dc\u06e0\u06e5\u06e4\u06dc\u06e7\u06df\u06e4\u06eb\u06e0\u06e0\u06e7\u06e4\u06ec\u06e6\u06d8\u06ec\u06db\u06d6\u06d8\u06dc\u06e2\u06e1\u06d8\u06db\u06e4\u06db\u06ec\u06d6\u06d7\u06e8\u06e6";
                                                                            continue;
                                                                        case -1523226980:
                                                                            isConnectedState = "\u06eb\u06ec\u06e2\u06d9\u06da\u06e1\u06df\u06e1\u06e2\u06d7\u06eb\u06e8\u06da\u06e8\u06e0\u06e0\u06da\u06e6\u06d9\u06dc\u06e8\u06e5\u06e5\u06d8\u06e2\u06e8\u06e6\u06d8\u06dc\u06dc\u06e7\u06ec\u06e6\u06da\u06df\u06d9\u06e1";
                                                                            continue;
                                                                        case 1122576113:
                                                                            connectedState = "\u06d9\u06ec\u06d6\u06ec\u06da\u06d8\u06d8\u06e1\u06da\u06db\u06e2\u06e5\u06d8\u06ec\u06ec\u06e5\u06e5\u06e5\u06dc\u06d8\u06dc\u06e7\u06e8\u06e7\u06e2\u06e1\u06ec\u06da\u06ec\u06e2\u06d7\u06e0\u06e8\u06db\u06d7\u06e7\u06db\u06e5\u06d8";
                                                                            // Hands the outcome to connectedLoop. The string set
                                                                            // here picks which connectedLoop case runs next:
                                                                            // another reassignment, the exit, or one of the two
                                                                            // check blocks.
                                                                            continue connectedLoop;
                                                                        case 2054405655:
                                                                            connectedState = "\u06db\u06e4\u06e4\u06e2\u06d8\u06e8\u06e5\u06d9\u06e5\u06d8\u06e8\u06dc\u06d7\u06e6\u06dc\u06d9\u06e2\u06d8\u06e7\u06d8\u06e1\u06dc\u06e6\u06d8\u06e1\u06e0\u06e0\u06d9\u06e5\u06dc\u06e5\u06d9\u06e6\u06e6\u06ec\u06dc\u06d8\u06db\u06ec\u06e1\u06df\u06d6\u06da\u06e7\u06e0\u06e0\u06dc\u06d9\u06da\u06da\u06e1\u06dc\u06d8\u06d8\u06e6\u06d8\u06d8\u06eb\u06e8\u06d7";
                                                                            continue connectedLoop;
                                                                        default:
                                                                            continue;
                                                                    }
                                                                }
                                                            }
                                                        case 1830111447:
                                                            {
                                                                // Reads the coarse state of the active network. Java
                                                                // enum constants are singletons, so the ==
                                                                // comparison with CONNECTED below is an exact
                                                                // identity test.
                                                                NetworkInfo.State state = info.getState();
                                                                NetworkInfo.State expected = NetworkInfo.State.CONNECTED;
                                                                String stateStep = "\u06eb\u06d7\u06e4\u06e5\u06e7\u06df\u06d7\u06db\u06d8\u06eb\u06df\u06e7\u06dc\u06e0\u06dc\u06e8\u06db\u06e4\u06db\u06d6\u06e5\u06d8\u06e8\u06d9\u06e8\u06d8\u06d8\u06e7\u06e7\u06eb\u06da\u06e0\u06d7\u06e8\u06d8\u06ec\u06df\u06e8\u06d8\u06dc\u06ec\u06dc\u06d8\u06e1\u06df\u06d7\u06d6\u06db\u06db\u06d8\u06dc\u06eb\u06e5\u06e4\u06e1\u06df\u06e1\u06d6";
                                                                stateLoop: while (true) {
                                                                    // stateLoop and the compareStep loop inside it form
                                                                    // the deepest level. The comparison result comes
                                                                    // back here as a new stateStep, and this switch then
                                                                    // either sets the flag or leaves the outer loop.
                                                                    switch (stateStep.hashCode() ^ 0xbd8bcca6) {
                                                                        case -1604445395:
                                                                            {
                                                                                String compareStep = "\u06e8\u06eb\u06e6\u06d8\u06e5\u06e4\u06e7\u06db\u06d8\u06e0\u06d7\u06e6\u06d8\u06da\u06df\u06e8\u06d6\u06e4\u06e8\u06d8\u06e6\u06e0\u06e6\u06e4\u06ec\u06e0\u06e2\u06db\u06da\u06d8\u06d8";
                                                                                while (true) {
                                                                                    switch (compareStep.hashCode() ^ 0xdb1f0ef1) {
                                                                                        case -1127973160:
                                                                                            compareStep = "\u06e6\u06da\u06e7\u06ec\u06ec\u06df\u06d6\u06d6\u06d8\u06db\u06d6\u06d8\u06eb\u06e7\u06ec\u06df\u06e5\u06e8\u06d8\u06d8\u06d6\u06d6\u06d8\u06eb\u06ec\u06d9\u06d6\u06d8\u06e2\u06e0\u06d8\u06dc\u06d8";
                                                                                            continue;
                                                                                        case -164640580:
                                                                                            // Compares the state with CONNECTED and records the
                                                                                            // answer as one of two strings, which the next round
                                                                                            // of this loop acts on.
                                                                                            compareStep = state == expected
                                                                                                    ? "\u06d9\u06d8\u06da\u06d6\u06d8\u06da\u06ec\u06ec\u06db\u06d8\u06df\u06e4\u06e8\u06e5\u06d8\u06d9\u06d9\u06da\u06da\u06eb\u06db\u06e1\u06db\u06dc\u06d8\u06da\u06d6\u06e0\u06dc\u06d7\u06d6\u06d6\u06dc\u06e7\u06e1\u06e8\u06d8"
                                                                                                    : "\u06e7\u06eb\u06e5\u06da\u06db\u06e7\u06df\u06eb\u06dc\u06d8\u06e6\u06db\u06e5\u06eb\u06e2\u06db\u06d9\u06eb\u06ec\u06ec\u06d8\u06e1\u06df\u06ec\u06d7\u06e2\u06d9\u06dc\u06e1\u06d7\u06d8\u06e0\u06e0\u06e1\u06e7\u06d7\u06e6\u06dc\u06e8\u06e5\u06d8\u06ec\u06e5\u06e7\u06e4\u06ec\u06e7\u06db\u06ec\u06ec\u06d7\u06eb\u06e1\u06d6\u06ec\u06dc\u06d8";
                                                                                            continue;
                                                                                        case 1173729664:
                                                                                            stateStep = "\u06e5\u06d9\u06e6\u06e5\u06df\u06db\u06e5\u06e7\u06e1\u06e2\u06e6\u06e5\u06db\u06e5\u06e4\u06db\u06e6\u06e1\u06df\u06df\u06e5\u06d8\u06ec\u06e6\u06e5\u06e0\u06d7\u06eb\u06d6\u06da\u06d6\u06d8\u06da\u06d6\u06e5\u06db\u06da\u06e4\u06e0\u06e5\u06e1\u06df\u06db\u06e4";
                                                                                            // Passes the comparison outcome up to stateLoop by
                                                                                            // rewriting stateStep and resuming that loop.
                                                                                            continue stateLoop;
                                                                                        case 1892022757:
                                                                                            stateStep = "\u06d6\u06da\u06e1\u06d8\u06e2\u06e5\u06e7\u06d6\u06df\u06d9\u06ec\u06da\u06e8\u06e0\u06d9\u06e8\u06e4\u06e7\u06d8\u06d8\u06e4\u06d7\u06d8\u06d8\u06d7\u06df\u06eb\u06d7\u06e8\u06e5\u06e2\u06da\u06d7\u06d8\u06d8\u06da\u06e4\u06da\u06e8\u06d8";
                                                                                            continue stateLoop;
                                                                                        default:
                                                                                            continue;
                                                                                    }
                                                                                }
                                                                            }
                                                                        case 1659461329:
                                                                            stateStep = "\u06d9\u06e4\u06d7\u06e6\u06d7\u06eb\u06df\u06dc\u06db\u06df\u06e7\u06e5\u06e2\u06d8\u06e5\u06eb\u06d8\u06d6\u06e2\u06d7\u06d6\u06e6\u06da\u06e2\u06e5\u06d6\u06dc\u06e1\u06db\u06d9\u06db\u06e6\u06e1\u06e1\u06d8\u06d6\u06d6\u06e0\u06dc\u06d9\u06df\u06da\u06d6\u06e8\u06d8\u06e6\u06dc\u06e6";
                                                                            continue;
                                                                        case 1888126779:
                                                                            // The only place the flag becomes true. The break
                                                                            // that follows skips the connected = false
                                                                            // assignment, so isNetworkConnected returns false,
                                                                            // meaning a network is up.
                                                                            connected = true;
                                                                            break result;
                                                                        case 1940631906:
                                                                            // Exit without a connection. The flag falls to
                                                                            // false, and the method returns true.
                                                                            break outerLoop;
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
                                        case 1791715606:
                                            infoState = "\u06e8\u06d8\u06d8\u06e7\u06d8\u06e6\u06d8\u06e7\u06d6\u06e1\u06e7\u06d8\u06eb\u06d7\u06e1\u06d8\u06d8\u06d6\u06df\u06e5\u06d8\u06dc\u06d8\u06eb\u06d9\u06d9\u06d8\u06da\u06db\u06e2\u06eb\u06df\u06df\u06e1\u06eb\u06eb\u06e0\u06e5";
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                            }
                        case 337623176:
                            // This break only ends the switch. The break after the switch then
                            // ends outerLoop, giving the same no-network result as break
                            // outerLoop.
                            break;
                        case 733801874:
                            {
                                // serviceState runs the null test on the ConnectivityManager and
                                // passes the outcome to outerLoop by rewriting outerState.
                                String serviceState = "\u06e0\u06ec\u06dc\u06d8\u06da\u06e6\u06df\u06d6\u06e2\u06e1\u06d8\u06e6\u06df\u06e5\u06d8\u06dc\u06e4\u06ec\u06e0\u06ec\u06e1\u06d8\u06e2\u06d6\u06d8\u06d8\u06d6\u06db\u06dc\u06d8\u06e2\u06e6\u06e4\u06e7\u06dc\u06e0\u06e2\u06e8\u06ec\u06df\u06dc\u06e4\u06e1\u06e2\u06e8\u06d9\u06eb\u06d6\u06d8";
                                while (true) {
                                    switch (serviceState.hashCode() ^ 0xa4a6e405) {
                                        case -1536485176:
                                            // getSystemService can return null, so the manager is
                                            // tested here. The ternary records the outcome as one
                                            // of two strings for the next round.
                                            serviceState = connectivity != null
                                                    ? "\u06d9\u06d9\u06e2\u06d9\u06eb\u06db\u06d6\u06e1\u06e6\u06da\u06db\u06e7\u06df\u06e2\u06df\u06e7\u06ec\u06d9\u06df\u06dc\u06da\u06da\u06d7\u06e5\u06d7\u06da\u06e5\u06e6\u06d6\u06d7\u06e0\u06eb\u06e1\u06d9\u06e6\u06d8"
                                                    : "\u06da\u06ec\u06d8\u06d8\u06e6\u06e5\u06da\u06d6\u06e7\u06dc\u06d7\u06d9\u06e6\u06d8\u06e4\u06e8\u06df\u06dc\u06e4\u06e8\u06df\u06ec\u06d7\u06db\u06eb\u06ec\u06e5\u06e8\u06d9\u06d6\u06d8\u06d7\u06e4\u06ec\u06dc\u06e8\u06e2\u06e6\u06e5\u06db\u06e5\u06e7\u06e8\u06eb\u06e6\u06d8\u06d9\u06d7\u06d6\u06d8\u06e2\u06da\u06d7\u06db\u06d9";
                                            continue;
                                        case -550071027:
                                            outerState = "\u06d6\u06da\u06e5\u06e1\u06dc\u06dc\u06da\u06eb\u06e1\u06d8\u06e1\u06d6\u06ec\u06e5\u06e8\u06d6\u06d8\u06d7\u06df\u06dc\u06d8\u06db\u06dc\u06d9\u06e8\u06df\u06e1\u06d8\u06e1\u06e2\u06e2\u06d8\u06ec\u06dc\u06e1\u06dc\u06d8\u06e2\u06e2\u06e1\u06d8\u06d8\u06e6\u06df\u06e1\u06d8\u06d9\u06d6\u06d8\u06dc\u06d8\u06da\u06dc\u06d8\u06d8";
                                            // continue outerLoop leaves this inner loop and
                                            // returns to the top-level switch with the new
                                            // outerState.
                                            continue outerLoop;
                                        case -376685463:
                                            outerState = "\u06da\u06ec\u06eb\u06e2\u06e7\u06d8\u06e4\u06e5\u06eb\u06d9\u06e4\u06d8\u06d8\u06d9\u06e6\u06e5\u06d8\u06ec\u06ec\u06e6\u06d9\u06e1\u06df\u06e5\u06e4\u06d6\u06d8\u06e7\u06d9\u06e6\u06df\u06e8\u06e4";
                                            continue outerLoop;
                                        case 582178026:
                                            serviceState = "\u06e5\u06e0\u06eb\u06e5\u06e0\u06d6\u06d8\u06d9\u06e2\u06eb\u06da\u06df\u06d8\u06d8\u06d8\u06e5\u06db\u06e6\u06df\u06e2\u06e5\u06ec\u06d6\u06df\u06e0\u06d6\u06e5\u06d6\u06d8\u06ec\u06da\u06d8\u06d8\u06e1\u06e4\u06db\u06e2\u06e2\u06e6";
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                            }
                        case 2122504492:
                            // A step that only moves outerState on to another string and runs the
                            // top-level switch again.
                            outerState = "\u06ec\u06e1\u06e7\u06d8\u06e2\u06e0\u06e1\u06e6\u06e5\u06e5\u06d8\u06e4\u06e8\u06e1\u06e4\u06e6\u06d9\u06dc\u06eb\u06eb\u06da\u06d9\u06ec\u06e5\u06d8\u06ec\u06e8\u06ec\u06eb\u06e7\u06e5\u06e7\u06db\u06e1\u06dc\u06e4\u06dc\u06dc\u06d8\u06da\u06df\u06e1\u06d8\u06e6\u06e5\u06e6\u06e5\u06e1\u06d7\u06e6\u06ec";
                            continue;
                        default:
                            continue;
                    }
                    // Reached only after the plain break in the case 337623176 branch. Every other
                    // outer case either continues or stays in a nested loop until a labeled jump
                    // moves control elsewhere.
                    break;
                }
            } catch (Exception e) {
                // The exception is printed and swallowed. Control then drops to the assignment
                // below, so a failure reads as no network.
                e.printStackTrace();
            }
            // Shared by every exit except break result: loop exits and caught exceptions both
            // arrive here.
            connected = false;
        }
        // Inverted on return, so true means no connected network and false means connected. The
        // four aliases above pass this value on unchanged.
        return !connected;
    }
}

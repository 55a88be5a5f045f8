/*
 * Gives an activity two static entry points over an array of permission strings: one computes a
 * boolean, the other indexes through the array and shows toast messages through ToastUtil2. Both
 * methods keep a local String state and loop without end, choosing each step by switching on that
 * string's hashCode combined with fixed XOR masks; an arm either assigns a new state and
 * continues, or performs one action and then moves on. In hasPermissions the arguments can change
 * the path only through the length of the array returned by ArrayScanner.filterSupported.
 * checkPermissions keeps a position into perms, matches the current element against seven
 * android.permission names, calls PermissionHelper.shouldShowRationale, and leaves only through
 * its single return statement. The class has no fields, so nothing is shared between the two
 * methods or between calls.
 */
package app.playback;

import android.app.Activity;
import java.util.Objects;

import app.compat.PermissionHelper;

import toast.ToastUtil2;

import static app.playback.ArrayScanner.filterSupported;

/**
 * Final class with only static methods and no fields; each call builds its own state strings and
 * counters, so concurrent or repeated calls do not see each other's progress.
 */
public final class PermissionChecker {

    // The flow runs through the hash codes of the state strings.
    public static boolean hasPermissions(Activity context, String[] permissions) {
        // Starting state. String.hashCode depends only on the characters, so the same string
        // always selects the same arm; the route through this method is fixed except where a
        // conditional expression picks one of two strings.
        String s = "\u06ec\u06d8\u06ec\u06e4\u06d7\u06e7\u06db\u06dc\u06d7\u06e1\u06e8\u06d8\u06e6\u06db\u06e7\u06e0\u06d8\u06e5\u06d8\u06d6\u06d9\u06d9\u06e7\u06e2\u06e8\u06d8\u06df\u06e1\u06e7\u06e1\u06ec\u06da\u06e5\u06d8\u06e7\u06d8\u06e4\u06e7\u06e1\u06eb\u06e0\u06ec\u06e0\u06e0\u06e0\u06e1\u06e5\u06e6\u06d8\u06db\u06e8\u06da\u06e5\u06da\u06eb\u06d7\u06e2\u06db";
        // Label l1 lets the nested loops jump straight back here with continue l1 after they
        // replace s, which restarts the dispatch on the new outer state.
        l1: while (true) {
            // Declared without an initializer. Java's definite-assignment rules accept the return
            // below only because each arm that can reach it assigns result first, while every
            // other arm ends in continue or in a nested loop that never completes normally.
            boolean result;
            // XOR is associative, so the four constants fold into one mask: 0x40 ^ 0x2c1 = 0x281,
            // 0x281 ^ 0x37b = 0x1fa, and 0x1fa ^ 0x5c61e583 = 0x5c61e479. The switch therefore
            // compares s.hashCode() ^ 0x5c61e479 with the case labels.
            switch (s.hashCode() ^ 0x40 ^ 0x2c1 ^ 0x37b ^ 0x5c61e583) {
                case -1910439758:
                    // A pure transition: it replaces s and re-dispatches with no other effect, so
                    // the arm only moves the machine to another outer state.
                    s = "\u06d9\u06da\u06da\u06e6\u06e5\u06e6\u06d6\u06e0\u06eb\u06e4\u06e8\u06e7\u06e6\u06e6\u06e0\u06da\u06da\u06e4\u06e2\u06d6\u06d8\u06d8\u06e1\u06d6\u06e2\u06e1\u06e4\u06db\u06df\u06d6\u06db\u06e5\u06e5\u06e1\u06d8\u06d7\u06df";
                    continue;
                case -1630225369:
                    // One of the two terminal arms. It sets the answer to true and breaks out of
                    // the switch, which drops to the return after the switch instead of looping
                    // again.
                    result = true;
                    break;
                case -923586801:
                    // The other terminal arm, yielding false. These two cases are the only places
                    // result is assigned, so the method can only return a value chosen here.
                    result = false;
                    break;
                case 664761481:
                    // Another pure transition; the new s is hashed on the next pass of l1.
                    s = "\u06e0\u06e8\u06e1\u06e1\u06e8\u06e6\u06da\u06d9\u06dc\u06d8\u06eb\u06e6\u06e8\u06d8\u06e7\u06ec\u06d9\u06e6\u06e4\u06e8\u06db\u06da\u06e0\u06da\u06d6\u06ec\u06e6\u06e6\u06da\u06e4\u06e1\u06ec\u06e1\u06e2\u06d7\u06eb\u06da\u06db\u06d7\u06e8\u06e7\u06d8\u06e7\u06e1\u06d8\u06d8\u06e1\u06e7\u06dc\u06da\u06d8\u06e0";
                    continue;
                case 1240538237:
                    {
                        // Second-level state. Its switch uses its own mask, 0xa1e8b507, applied to
                        // s1 alone; s is not touched until an arm below assigns it and jumps with
                        // continue l1.
                        String s1 = "\u06e0\u06df\u06e0\u06d7\u06da\u06e5\u06d8\u06d7\u06e1\u06d7\u06df\u06eb\u06e5\u06e2\u06dc\u06d6\u06d8\u06dc\u06eb\u06d8\u06e1\u06e4\u06db\u06e2\u06da\u06dc\u06d8\u06da\u06e1\u06e5\u06d8\u06d7\u06e4\u06e8\u06d8\u06e1\u06d6\u06dc\u06d8\u06d6\u06eb\u06e5\u06d8";
                        // Label l3 is the target of the innermost loop when it swaps s1, so
                        // control comes back to this middle level rather than to l1.
                        l3: while (true) {
                            switch (s1.hashCode() ^ 0xa1e8b507) {
                                case -925525032:
                                    // Reassigns s1 and stays inside l3, so the middle switch runs
                                    // again on the new value.
                                    s1 = "\u06eb\u06e7\u06d6\u06d8\u06db\u06e1\u06dc\u06d8\u06e2\u06d9\u06e6\u06d8\u06e1\u06e4\u06d6\u06d8\u06d9\u06e0\u06e5\u06d8\u06d6\u06e5\u06e0\u06db\u06da\u06d7\u06dc\u06e0\u06e2\u06df\u06d6\u06d6\u06e0\u06da\u06d9\u06e4\u06d6\u06eb\u06d7\u06d7\u06e8\u06e4\u06e1\u06e5\u06d8\u06e7\u06e6\u06d8\u06d8\u06db\u06e2\u06d7\u06e1\u06e5\u06d8";
                                    continue;
                                case -540948962:
                                    // Hands a new outer state to l1. Continuing an outer label
                                    // abandons both nested loops, and their local strings are
                                    // created afresh if this arm of the outer switch is entered
                                    // again.
                                    s = "\u06d7\u06db\u06d9\u06d8\u06e0\u06e6\u06d8\u06d7\u06df\u06e7\u06df\u06e5\u06eb\u06d9\u06dc\u06e7\u06d8\u06e8\u06e0\u06e8\u06da\u06e2\u06e7\u06da\u06dc\u06d8\u06db\u06d8\u06e5\u06d8\u06db\u06e7\u06df\u06e6\u06d6\u06d8\u06e0\u06e6\u06e4\u06d9\u06e8\u06e7\u06d8\u06eb\u06dc\u06e6\u06d8\u06e0\u06e0";
                                    continue l1;
                                case -397666154:
                                    // A second exit from l3 to the outer loop, with a different
                                    // outer state, so the middle level can lead to two different
                                    // outer successors.
                                    s = "\u06df\u06e5\u06d9\u06e6\u06e4\u06e6\u06d7\u06dc\u06ec\u06d8\u06dc\u06d6\u06d8\u06e8\u06df\u06df\u06eb\u06df\u06e6\u06d8\u06d8\u06d6\u06e4\u06e8\u06df\u06e1\u06df\u06eb\u06e8\u06d8\u06dc\u06d7\u06e7";
                                    continue l1;
                                case 30018389:
                                    {
                                        // Third-level state, masked with 0xee82886f below. Two of
                                        // its arms send control back to l3 with a new s1, and one
                                        // reads the method's arguments.
                                        String s2 = "\u06d7\u06db\u06e2\u06e2\u06d7\u06eb\u06e8\u06d9\u06e4\u06d9\u06dc\u06d8\u06d7\u06e5\u06e5\u06dc\u06e0\u06e7\u06e2\u06e0\u06d8\u06d8\u06da\u06dc\u06e0\u06e8\u06dc\u06e0\u06d6\u06e2\u06e8\u06e6\u06d9\u06d6\u06d8\u06d7\u06d8\u06e8\u06d6\u06e7\u06e6\u06d8\u06e0\u06d9\u06e8\u06eb\u06db\u06e1\u06d8\u06d9\u06ec\u06e5\u06d8";
                                        while (true) {
                                            switch (s2.hashCode() ^ 0xee82886f) {
                                                case -955878704:
                                                    // Sets s1 and continues l3, so the middle switch
                                                    // re-dispatches on the new value.
                                                    s1 = "\u06e6\u06e0\u06e4\u06dc\u06e5\u06d8\u06e1\u06e4\u06e8\u06d6\u06d7\u06da\u06d6\u06e8\u06d7\u06dc\u06e7\u06e2\u06e7\u06da\u06e0\u06e5\u06d9\u06ec\u06df\u06e5\u06db\u06df\u06e2\u06d6\u06e2\u06e5\u06e1\u06d8\u06e8\u06e8\u06eb\u06eb\u06e0\u06e2\u06e0\u06eb\u06d6\u06ec\u06da\u06d7\u06d9\u06ec\u06da";
                                                    continue l3;
                                                case -416733436:
                                                    // The other route back to l3, with a different s1,
                                                    // giving the middle level a second possible
                                                    // continuation from this innermost loop.
                                                    s1 = "\u06da\u06e5\u06e8\u06e0\u06d6\u06d8\u06d8\u06ec\u06df\u06d7\u06dc\u06e5\u06d8\u06d9\u06d6\u06ec\u06d7\u06e5\u06e2\u06e1\u06e6\u06eb\u06e5\u06d8\u06db\u06e8\u06e7\u06dc\u06da\u06ec\u06e0\u06e2\u06da\u06e1\u06db\u06e7";
                                                    continue l3;
                                                case 562052222:
                                                    // The only point in hasPermissions where context and
                                                    // permissions affect the path: if filterSupported
                                                    // returns at least one element, the first string is
                                                    // chosen, otherwise the second. For example, a
                                                    // returned array of length 2 takes the first string
                                                    // and an empty array of length 0 takes the second.
                                                    // Reading .length on a null return would throw
                                                    // NullPointerException.
                                                    s2 = filterSupported(context, permissions).length > 0
                                                            ? "\u06e1\u06db\u06e0\u06e6\u06d8\u06da\u06e6\u06d9\u06da\u06dc\u06e1\u06db\u06ec\u06e6\u06d6\u06d8\u06eb\u06d7\u06dc\u06d8\u06d8\u06da\u06dc\u06d8\u06da\u06da\u06e5\u06e6\u06e7\u06d8\u06d8\u06d7\u06d9\u06d8\u06d8"
                                                            : "\u06eb\u06d9\u06e7\u06e1\u06dc\u06d6\u06db\u06d9\u06d7\u06df\u06e0\u06e8\u06d6\u06df\u06d7\u06d6\u06da\u06e6\u06db\u06dc\u06d8\u06d8\u06dc\u06dc\u06e0\u06d7\u06e4\u06d8\u06e8\u06d9\u06e2\u06d7\u06d6\u06d9\u06e4\u06d9\u06ec\u06d8\u06dc\u06ec\u06d8\u06e6\u06d7";
                                                    // Plain continue re-enters this innermost loop, so
                                                    // the string chosen by the length test is dispatched
                                                    // by the same switch.
                                                    continue;
                                                case 2005309338:
                                                    // Pure transition within the innermost loop; the new
                                                    // s2 is hashed on the next pass.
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
            // Reached only by the break in the true or false arm; every other arm continues a
            // loop, so this line never runs with result unassigned.
            return result;
        }
    }

    /**
     * 对每个权限弹出相应的未授权或已禁止提示。
     */
    public static void checkPermissions(Activity ctx, String[] perms) {
        // Number of entries in perms. It is copied from perms.length in one arm and used as the
        // upper bound of the index < count test.
        int count = 0;
        // Current element under examination. It starts as null, is assigned from perms[index], and
        // is then checked by hashCode switches, equals tests against seven android.permission
        // literals, Objects.requireNonNull and the rationale helper.
        String permission = null;
        // Sentinel slot of the first group. Set to -1 in one arm; because -1 is not an explicit
        // label of the firstIndex switch, a firstIndex copied from it goes to that switch's
        // default arm.
        int firstNone = 0;
        // firstOne to firstSix start at 0 and each becomes its own number (1 to 6) only when its
        // assigning arm runs. An arm that copies a slot into firstIndex before that assignment
        // copies 0, which the firstIndex switch groups with 3.
        int firstSix = 0;
        int firstFive = 0;
        int firstFour = 0;
        int firstThree = 0;
        int firstTwo = 0;
        int firstOne = 0;
        // Selector of the first group. It is set to 0 by one arm or copied from a firstXxx slot,
        // and its switch has one arm for 0 and 3, one for 1, one for 2 and 5, one for 4, one for
        // 6, and a default for everything else, including -1.
        int firstIndex = 0;
        // Sentinel slot of the second group, set to -1 in one arm; like firstNone, it reaches the
        // default arm of its selector's switch.
        int secondNone = 0;
        // secondOne to secondSix mirror the first group: each holds 0 until its arm stores the
        // value 1 to 6, and one of them is copied into secondIndex.
        int secondSix = 0;
        int secondFive = 0;
        int secondFour = 0;
        int secondThree = 0;
        int secondTwo = 0;
        int secondOne = 0;
        // Selector of the second group. Its switch groups values the same way as firstIndex (0
        // with 3, 2 with 5, then 1, 4, 6 and default), but each arm assigns a different state
        // string, so the same number leads somewhere else in this group.
        int secondIndex = 0;
        // Holds index + 1 between two arms: one computes it and another copies it back into index.
        // The position therefore advances only when both arms have run.
        int nextIndex = 0;
        // Position in perms. It is reset to 0 in one arm and checked by index < count, so the
        // reads it guards are perms[0] to perms[count - 1].
        int index = 0;
        // 控制流被展平：每个状态字符串的哈希值决定下一步。
        String state = "\u06e2\u06d7\u06d9\u06e5\u06ec\u06e0\u06d6\u06d6\u06df\u06e0\u06e6\u06eb\u06e1\u06d8\u06eb\u06e8\u06d6\u06ec\u06ec\u06ec\u06e8\u06e5\u06e0\u06d8\u06e7\u06d6\u06db\u06d6\u06df\u06e2\u06e5\u06d8\u06d6\u06e1\u06e1\u06d8\u06db\u06e1\u06e8\u06d8\u06d8\u06e7\u06e6\u06e2\u06eb\u06e0\u06da\u06df\u06e8\u06d8";
        // mainLoop is the jump target for every nested sub-machine: each one finishes by assigning
        // state and writing continue mainLoop, which abandons the inner loops and dispatches again
        // on the new state.
        mainLoop: while (true) {
            // stateBlock wraps the switch so that break stateBlock skips the state reset at the
            // end of the block and lands on the one after it. The two resets assign different
            // states, so the kind of break decides the next step.
            stateBlock: {
                // The four constants fold into one mask: 0x215 ^ 0x268 = 0x07d, 0x07d ^ 0x37e =
                // 0x303, and 0x303 ^ 0x9b961e1a = 0x9b961d19. Each pass compares state.hashCode()
                // ^ 0x9b961d19 with the case labels.
                dispatchSwitch: switch (state.hashCode() ^ 0x215 ^ 0x268 ^ 0x37e ^ 0x9b961e1a) {
                    // Seven labels share one arm that leaves stateBlock, so any of these seven
                    // states continues at the assignment after the block.
                    case -2115361783:
                    case -1660926147:
                    case -1645538131:
                    case -1428148231:
                    case -1057991209:
                    case 1205334012:
                    case 2094574390:
                        break stateBlock;
                    // Eleven labels funnel into one transition, so several different state strings
                    // have the same successor.
                    case -2084005454:
                    case -1468695869:
                    case -1062013229:
                    case -1014762945:
                    case 84905692:
                    case 311996074:
                    case 604646386:
                    case 703338358:
                    case 1385706969:
                    case 1608565239:
                    case 1759240881:
                        state = "\u06e1\u06da\u06e6\u06d7\u06e2\u06e8\u06d7\u06dc\u06e4\u06e1\u06e5\u06d6\u06d8\u06da\u06e2\u06dc\u06d8\u06da\u06e5\u06e7\u06d8\u06eb\u06d9\u06e2\u06e6\u06d6\u06d9\u06e2\u06e7\u06d8\u06d8\u06d8\u06da\u06dc\u06dc\u06d6\u06d8\u06e8\u06d6\u06e1";
                        continue;
                    // Seven more labels sharing one successor. Grouped labels like these let
                    // several state strings converge on one step without duplicating the arm.
                    case -1910537861:
                    case -47771223:
                    case -35787175:
                    case 512105524:
                    case 516115733:
                    case 807599001:
                    case 2079058287:
                        state = "\u06eb\u06d9\u06e7\u06e0\u06e4\u06d7\u06d7\u06db\u06e0\u06e0\u06e0\u06dc\u06d9\u06d7\u06e1\u06d7\u06d8\u06d8\u06e0\u06e2\u06e8\u06d8\u06e8\u06e6\u06da\u06d6\u06d8\u06e5\u06df\u06da\u06ec\u06df\u06e0\u06ec\u06d8\u06dc\u06d8";
                        continue;
                    // Sub-machine that tests whether the current element equals
                    // ACCESS_FINE_LOCATION. It uses its own step and branch strings and leaves
                    // only by assigning state and continuing mainLoop.
                    case -1890516750:
                        {
                            // step is declared inside this arm, so every entry starts from the
                            // same initial value no matter how this sub-machine was left before.
                            String step = "\u06dc\u06e2\u06e2\u06e0\u06eb\u06e7\u06db\u06dc\u06e6\u06da\u06d6\u06d6\u06d8\u06db\u06d9\u06d6\u06e2\u06e0\u06e8\u06d8\u06e7\u06eb\u06d6\u06d7\u06e2\u06df\u06df\u06e1\u06e6\u06e1\u06ec\u06d7\u06e8\u06d6\u06eb\u06db\u06e1\u06d6";
                            fineLocationA: while (true) {
                                // Middle level of this sub-machine, masked with 0x8ac7b6aa. Two of
                                // its arms are exits to mainLoop with different successor states,
                                // one advances step, and one enters the innermost loop.
                                switch (step.hashCode() ^ 0x8ac7b6aa) {
                                    case -735495695:
                                        // Exit to mainLoop with one successor state; the other
                                        // exit arm of this loop assigns a different state, so the
                                        // two exits carry the two outcomes of the sub-machine.
                                        state = "\u06d7\u06df\u06e8\u06d8\u06ec\u06e0\u06eb\u06ec\u06d6\u06e8\u06d8\u06e7\u06e5\u06da\u06e4\u06e8\u06d8\u06e0\u06d8\u06db\u06dc\u06d6\u06e1\u06d7\u06e5\u06d8\u06db\u06e6\u06d8\u06e5\u06dc\u06e0";
                                        continue mainLoop;
                                    case 982687962:
                                        // Advances step within the same sub-machine and
                                        // re-dispatches its middle switch.
                                        step = "\u06d7\u06df\u06d7\u06e4\u06df\u06e1\u06d8\u06db\u06ec\u06e8\u06d8\u06dc\u06d9\u06db\u06e8\u06e6\u06ec\u06e5\u06d8\u06d8\u06e6\u06e8\u06da\u06e8\u06ec\u06db\u06e5\u06e7\u06da\u06d8\u06e6\u06e8\u06e8\u06e7\u06e1\u06d8\u06e4\u06db\u06d6\u06d8\u06ec\u06d7\u06dc\u06e8\u06e2\u06d6\u06d8\u06da\u06ec\u06d6\u06d8\u06d8\u06da\u06e0";
                                        continue;
                                    case 1142717226:
                                        {
                                            // Innermost state. Only its equals arm reads data; the
                                            // other arms route control back up to fineLocationA
                                            // with a new step.
                                            String branch = "\u06d7\u06da\u06e5\u06d8\u06eb\u06e7\u06ec\u06e2\u06e0\u06e2\u06e6\u06e6\u06da\u06df\u06da\u06e6\u06db\u06db\u06e6\u06da\u06da\u06da\u06d9\u06e5\u06e6\u06d9\u06e1\u06da\u06d9\u06d6\u06e7\u06e2\u06da\u06e0\u06d8\u06d8\u06e2\u06e6\u06dc\u06d8\u06e4\u06e2\u06e1\u06d8\u06dc\u06e0\u06d7\u06e2\u06e5\u06e4\u06d7\u06e2\u06e6\u06e0\u06da";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0x6e7781ff) {
                                                    case -1203300035:
                                                        branch = "\u06e0\u06db\u06e2\u06d9\u06e6\u06e0\u06e5\u06db\u06ec\u06e4\u06ec\u06e5\u06d8\u06e2\u06d6\u06d8\u06d7\u06e6\u06eb\u06e2\u06e1\u06db\u06e0\u06d9\u06da\u06e6\u06d8\u06db\u06e1\u06e4\u06e1\u06da\u06d6\u06d8\u06e1\u06e0\u06e8";
                                                        continue;
                                                    case -834584613:
                                                        step = "\u06ec\u06d9\u06e8\u06df\u06e1\u06dc\u06e1\u06ec\u06e1\u06d8\u06da\u06da\u06e2\u06d8\u06e2\u06d7\u06ec\u06ec\u06e1\u06d7\u06e5\u06dc\u06d8\u06e1\u06e6\u06e1\u06d8\u06e4\u06d8\u06d8\u06d8\u06e4\u06d9\u06db\u06e0\u06d8\u06e1\u06e8\u06e7\u06e8\u06d8\u06ec\u06d8\u06d8\u06eb\u06e4\u06d6\u06e7\u06ec\u06e1\u06d8\u06d9\u06d7\u06dc";
                                                        // One of the two ways back to the middle level. Each
                                                        // sets a different step, so the equals outcome
                                                        // decides which exit to mainLoop follows.
                                                        continue fineLocationA;
                                                    case 593358471:
                                                        step = "\u06ec\u06e8\u06d6\u06d8\u06da\u06df\u06ec\u06e4\u06dc\u06e0\u06e1\u06d8\u06e8\u06d8\u06dc\u06ec\u06e2\u06d9\u06d7\u06e5\u06d8\u06e2\u06e4\u06e5\u06d8\u06d6\u06e8\u06e4\u06d9\u06d7\u06dc\u06d8\u06db\u06e1\u06e6\u06d8\u06e0\u06e2\u06d8\u06d8\u06d8\u06e6\u06d8\u06ec\u06e4\u06ec\u06e2\u06e0\u06e8\u06ec\u06d9\u06dc\u06d7\u06df\u06e8\u06d8\u06d8\u06e5\u06d7\u06db\u06e7";
                                                        continue fineLocationA;
                                                    case 2096950962:
                                                        // String.equals is exact and case-sensitive, so any
                                                        // other text, including a different letter case,
                                                        // takes the first string. Because the method is
                                                        // called on permission, a null element throws
                                                        // NullPointerException here.
                                                        branch = !permission.equals("android.permission.ACCESS_FINE_LOCATION")
                                                                ? "\u06dc\u06e2\u06ec\u06e0\u06e1\u06e5\u06d8\u06e8\u06e6\u06d6\u06d8\u06e1\u06e0\u06d6\u06d8\u06db\u06db\u06e5\u06d8\u06d8\u06e1\u06d6\u06e1\u06e4\u06d9\u06e5\u06d9\u06dc\u06d8\u06d6\u06e8\u06df\u06d6\u06d8\u06d8\u06e6\u06d6\u06e4\u06d9\u06e5\u06d8\u06eb\u06d8\u06e1\u06eb\u06e6\u06d6\u06d8\u06e5\u06e0\u06e1\u06e8\u06e0\u06d7"
                                                                : "\u06d7\u06ec\u06e1\u06d8\u06e4\u06e5\u06e6\u06d8\u06e7\u06d8\u06eb\u06e1\u06d9\u06d6\u06d8\u06e5\u06e7\u06dc\u06d8\u06da\u06e7\u06e5\u06d8\u06e5\u06e8\u06dc\u06d8\u06df\u06e6\u06e8\u06d8\u06db\u06d6\u06db\u06e0\u06e5\u06d6\u06df\u06da\u06df\u06da\u06d7\u06da\u06e1\u06d6\u06e6\u06db\u06e1\u06e8\u06e0\u06e5\u06eb\u06e6\u06d9\u06e1\u06d9\u06d6\u06d8\u06ec\u06d9\u06dc\u06d8";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 1770411850:
                                        // The second exit to mainLoop from this sub-machine,
                                        // carrying the other successor state.
                                        state = "\u06d6\u06e7\u06d7\u06e0\u06e0\u06db\u06e0\u06d9\u06dc\u06e8\u06ec\u06da\u06e0\u06ec\u06da\u06e8\u06da\u06e6\u06d8\u06e1\u06e5\u06d8\u06d8\u06e5\u06d7\u06d9\u06e7\u06e6\u06e7\u06e7\u06db\u06db\u06e6\u06e5\u06e5\u06e8\u06dc\u06da\u06e7\u06da\u06e1\u06da\u06d6\u06db\u06e2\u06d9\u06d9\u06d9\u06e4\u06e1\u06d6\u06e2\u06d9\u06e4\u06e0";
                                        continue mainLoop;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case -1880849352:
                    case -927798468:
                    case -777370674:
                    case -303634901:
                    case 309948093:
                    case 1153899342:
                    case 1231252389:
                        state = "\u06db\u06e5\u06db\u06d9\u06dc\u06dc\u06d8\u06e0\u06e7\u06e7\u06db\u06df\u06e8\u06db\u06e6\u06e1\u06e8\u06da\u06d8\u06d8\u06e0\u06df\u06db\u06d7\u06e8\u06e0\u06e1\u06d8\u06e1\u06d8\u06d6\u06e7\u06d9\u06eb\u06d9\u06eb\u06e5\u06e2\u06db\u06e4\u06d7\u06d6\u06db\u06d7\u06d8";
                        continue;
                    case -1860505796:
                        // Stores 5 in firstFive. An arm that copies firstFive into firstIndex sees
                        // 5 only if this arm ran before it; otherwise it copies the initial 0.
                        firstFive = 5;
                        state = "\u06df\u06eb\u06e5\u06d8\u06d9\u06dc\u06e1\u06da\u06d7\u06e0\u06da\u06d6\u06df\u06e7\u06e4\u06e1\u06d8\u06d8\u06e7\u06e5\u06d8\u06ec\u06d8\u06ec\u06ec\u06e7\u06e4\u06e2\u06e0\u06e0\u06d7\u06e6\u06d8";
                        continue;
                    case -1828040878:
                        // Stores 4 in secondFour for the second group, on the same pattern as the
                        // first group's slots.
                        secondFour = 4;
                        state = "\u06dc\u06db\u06da\u06d7\u06e1\u06e7\u06e4\u06e0\u06e8\u06d8\u06e0\u06e1\u06db\u06df\u06e7\u06e6\u06d8\u06dc\u06e0\u06eb\u06d8\u06e6\u06d8\u06e8\u06ec\u06da\u06e1\u06dc\u06e5\u06d8\u06df\u06da\u06d8\u06d8\u06e5\u06da\u06e8\u06e1\u06e1\u06ec\u06e7\u06d7\u06e1\u06d8\u06e8\u06d8\u06db\u06db\u06d8\u06e8\u06e4\u06e2\u06e4";
                        continue;
                    // Sub-machine for the CAMERA name, built like the fine-location one: a middle
                    // loop with two exits to mainLoop and an innermost loop that holds the equals
                    // test.
                    case -1687740663:
                        {
                            String step = "\u06d8\u06d6\u06e6\u06d8\u06e0\u06d8\u06e7\u06d6\u06e5\u06ec\u06ec\u06d6\u06e8\u06d7\u06e2\u06da\u06e5\u06dc\u06dc\u06d7\u06e0\u06d9\u06d9\u06db\u06dc\u06d8\u06d8\u06e8\u06e6\u06d8\u06eb\u06d7\u06d7";
                            cameraA: while (true) {
                                // Masked with 0xb0971d1a. The middle arms either advance step,
                                // exit to mainLoop, or enter the innermost loop.
                                switch (step.hashCode() ^ 0xb0971d1a) {
                                    case -1589476810:
                                        step = "\u06da\u06e6\u06e5\u06d8\u06e6\u06e5\u06d9\u06e6\u06df\u06dc\u06d8\u06d6\u06e7\u06db\u06df\u06e8\u06e6\u06d8\u06d7\u06e4\u06e8\u06e5\u06e8\u06da\u06eb\u06e0\u06d6\u06d8\u06e7\u06e5\u06e8\u06d8\u06e5\u06e7\u06e2\u06d9\u06e0\u06e8\u06d8\u06db\u06e8\u06d8\u06d8\u06eb\u06dc\u06d8\u06d7\u06df\u06e2\u06df\u06e8\u06d7\u06df\u06e4\u06e6\u06d8";
                                        continue;
                                    case -419523458:
                                        // Exit to mainLoop with one successor; the other exit of
                                        // cameraA assigns a different one.
                                        state = "\u06e7\u06e2\u06dc\u06d8\u06e7\u06df\u06db\u06d8\u06e6\u06d6\u06d8\u06db\u06e2\u06e6\u06d8\u06e1\u06db\u06dc\u06e8\u06da\u06da\u06d6\u06dc\u06da\u06da\u06dc\u06eb\u06e0\u06da\u06d7\u06d7\u06e7\u06e1\u06d8\u06e6\u06e2\u06d9\u06d6\u06d9\u06d9";
                                        continue mainLoop;
                                    case 1026971947:
                                        {
                                            String branch = "\u06e2\u06e6\u06e4\u06db\u06e2\u06e5\u06d8\u06eb\u06d6\u06e1\u06d8\u06d9\u06e0\u06e5\u06d8\u06e1\u06d7\u06e7\u06e2\u06e2\u06dc\u06d8\u06db\u06e7\u06e5\u06d8\u06df\u06e8\u06e5\u06d8\u06eb\u06e5\u06d9\u06e8\u06e2\u06e0\u06e0\u06e0\u06e6\u06d8\u06d9\u06da\u06e2";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0x95e6ea3f) {
                                                    case -2052003511:
                                                        // Exact comparison with the CAMERA literal; a match
                                                        // selects the second string and any other value the
                                                        // first, and a null element throws
                                                        // NullPointerException from the call on permission.
                                                        branch = !permission.equals("android.permission.CAMERA")
                                                                ? "\u06d6\u06e0\u06d6\u06d8\u06d8\u06e1\u06d7\u06ec\u06e1\u06d7\u06e0\u06df\u06e6\u06d8\u06e0\u06d9\u06e7\u06d7\u06e7\u06e1\u06d8\u06d8\u06d9\u06d7\u06e5\u06da\u06d9\u06e4\u06da\u06d6\u06e0\u06dc\u06e5\u06e2\u06e7\u06e6\u06e8\u06da\u06e5"
                                                                : "\u06e1\u06e6\u06e4\u06e4\u06e0\u06e2\u06e8\u06e2\u06e0\u06e0\u06e4\u06dc\u06d7\u06e2\u06e5\u06d6\u06e1\u06dc\u06e6\u06e6\u06df\u06e5\u06e0\u06e1\u06e7\u06d7\u06df\u06d7\u06e7\u06e8\u06ec\u06da\u06d8\u06d8\u06e8\u06e0\u06da\u06e7\u06eb\u06e1\u06e4\u06da\u06df\u06dc\u06e7\u06d8\u06d7\u06da\u06d6\u06d8\u06d7\u06e8\u06e0\u06da\u06df\u06e6";
                                                        continue;
                                                    case -1731141411:
                                                        step = "\u06df\u06da\u06d6\u06df\u06d8\u06e8\u06d8\u06d8\u06d9\u06da\u06df\u06db\u06e8\u06d8\u06ec\u06e1\u06d6\u06d8\u06eb\u06db\u06d6\u06d6\u06da\u06e8\u06d8\u06ec\u06e0\u06e8\u06d8\u06e1\u06eb\u06e1\u06d8\u06d8\u06e2\u06dc\u06d8\u06dc\u06e0\u06d8\u06d6\u06df\u06dc";
                                                        // Returns to cameraA with a new step, so the middle
                                                        // switch decides which exit to take.
                                                        continue cameraA;
                                                    case -1101223278:
                                                        branch = "\u06df\u06d6\u06eb\u06e1\u06e7\u06e8\u06e0\u06e8\u06e8\u06eb\u06dc\u06e6\u06db\u06db\u06e1\u06ec\u06e5\u06d8\u06d7\u06da\u06d8\u06d8\u06db\u06e7\u06e1\u06e0\u06da\u06e7\u06d9\u06e2\u06ec\u06e6\u06d9\u06da\u06d6\u06e1\u06e6\u06d8\u06e6\u06ec\u06e6\u06da\u06e7\u06e7\u06db\u06e5\u06d9\u06da\u06ec\u06ec";
                                                        continue;
                                                    case -211353157:
                                                        step = "\u06e0\u06d6\u06d7\u06e5\u06d8\u06e5\u06d8\u06e7\u06e4\u06e8\u06d9\u06d7\u06d8\u06d8\u06e8\u06e0\u06d6\u06e4\u06e1\u06df\u06e0\u06e0\u06e2\u06d7\u06e0\u06e1\u06d8\u06db\u06e0\u06e4\u06d7\u06db\u06e1\u06e4\u06d8\u06d6\u06d8\u06dc\u06e8\u06dc\u06d8";
                                                        // The other return path to cameraA, with a different
                                                        // step than the one above.
                                                        continue cameraA;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 1328096450:
                                        // Second exit from the camera sub-machine to mainLoop.
                                        state = "\u06e8\u06e2\u06d8\u06ec\u06d6\u06e1\u06e2\u06e7\u06e8\u06e1\u06d9\u06df\u06df\u06df\u06e7\u06eb\u06e7\u06d8\u06e1\u06d7\u06d6\u06d8\u06e1\u06e2\u06dc\u06d8\u06e1\u06e1\u06da\u06e4\u06da\u06d6\u06d8";
                                        continue mainLoop;
                                    default:
                                        continue;
                                }
                            }
                        }
                    // Sub-machine around PermissionHelper.shouldShowRationale: the boolean it
                    // returns for the activity and the current element selects the branch string,
                    // and from there the step and one of two exits to mainLoop.
                    case -1632391479:
                        {
                            String step = "\u06e7\u06d7\u06e0\u06e7\u06d8\u06e8\u06db\u06e6\u06dc\u06d9\u06e2\u06df\u06d7\u06e0\u06d9\u06e1\u06d6\u06dc\u06e7\u06d8\u06df\u06d9\u06e6\u06e0\u06e7\u06e6\u06e6\u06d8\u06d9\u06ec\u06e5\u06d8\u06da\u06d7\u06d9\u06d6\u06dc\u06e8\u06d8";
                            rationaleLoop: while (true) {
                                // Masked with 0x85152646. Two arms exit to mainLoop with different
                                // states, one advances step, and one runs the helper call in the
                                // innermost loop.
                                switch (step.hashCode() ^ 0x85152646) {
                                    case -548197579:
                                        {
                                            String branch = "\u06e4\u06e4\u06df\u06d7\u06e1\u06e0\u06ec\u06da\u06e1\u06d9\u06da\u06d8\u06d8\u06e2\u06d9\u06d7\u06d9\u06e4\u06dc\u06d8\u06df\u06d6\u06d9\u06d8\u06da\u06e5\u06dc\u06df\u06eb\u06d8\u06e2\u06e1\u06d8\u06ec\u06e4\u06e1\u06d8\u06d9\u06d7\u06eb";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0x461fd940) {
                                                    case -1627287091:
                                                        step = "\u06e5\u06da\u06d8\u06d8\u06e6\u06eb\u06dc\u06da\u06e0\u06dc\u06ec\u06e2\u06e4\u06e2\u06da\u06db\u06ec\u06e1\u06e8\u06d9\u06e5\u06d8\u06eb\u06db\u06e8\u06e5\u06dc\u06e7\u06d8\u06df\u06da\u06e0\u06dc\u06e6\u06e7\u06d8\u06e6\u06eb\u06dc\u06d8";
                                                        // Sends a new step back to rationaleLoop; the other
                                                        // step-setting arm below uses a different value, so
                                                        // the helper's answer leads to different middle
                                                        // arms.
                                                        continue rationaleLoop;
                                                    case -634074208:
                                                        // Negated call: when shouldShowRationale returns
                                                        // false the first string is chosen, when it returns
                                                        // true the second. The helper receives permission
                                                        // exactly as stored at this moment.
                                                        branch = !PermissionHelper.shouldShowRationale(ctx, permission)
                                                                ? "\u06eb\u06dc\u06d9\u06d8\u06e5\u06df\u06d6\u06e0\u06e6\u06d8\u06e8\u06e5\u06e0\u06e7\u06db\u06e6\u06d9\u06da\u06da\u06ec\u06d8\u06dc\u06e5\u06e0\u06e7\u06ec\u06e5\u06d8\u06da\u06e1\u06dc\u06d8"
                                                                : "\u06d8\u06e2\u06e6\u06d9\u06d9\u06e0\u06dc\u06eb\u06e4\u06d7\u06e8\u06d6\u06df\u06db\u06e7\u06e1\u06d6\u06e6\u06d8\u06dc\u06e2\u06e5\u06d8\u06e0\u06e5\u06e6\u06e1\u06da\u06dc\u06d8\u06e5\u06e5\u06e6\u06d8\u06d7\u06ec\u06db\u06ec\u06e1\u06e2";
                                                        continue;
                                                    case 297977922:
                                                        branch = "\u06d9\u06df\u06d6\u06ec\u06d8\u06d8\u06e8\u06e2\u06da\u06df\u06df\u06dc\u06e8\u06e4\u06e5\u06d8\u06d7\u06d6\u06da\u06df\u06ec\u06e1\u06d8\u06e7\u06d7\u06eb\u06da\u06e4\u06e4\u06e6\u06e6\u06e4";
                                                        continue;
                                                    case 316831544:
                                                        step = "\u06d6\u06e8\u06e6\u06d6\u06e0\u06d8\u06d8\u06e8\u06e8\u06d8\u06e4\u06e2\u06dc\u06e1\u06d8\u06df\u06e8\u06d7\u06e7\u06e2\u06ec\u06e4\u06e7\u06da\u06eb\u06e8\u06e7\u06ec\u06d8\u06e7\u06eb\u06da\u06e2\u06e1\u06e2\u06e1\u06da\u06e0\u06e2\u06da\u06eb\u06d9\u06e1";
                                                        continue rationaleLoop;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 49430104:
                                        // One of the two exits of the rationale sub-machine to
                                        // mainLoop.
                                        state = "\u06e1\u06e4\u06d9\u06d6\u06ec\u06d6\u06d7\u06e4\u06e8\u06d7\u06e2\u06dc\u06d6\u06ec\u06d7\u06e2\u06db\u06e7\u06dc\u06d9\u06e0\u06e2\u06d8\u06dc\u06d8\u06d9\u06e4\u06d8\u06ec\u06eb\u06e4";
                                        continue mainLoop;
                                    case 329073989:
                                        step = "\u06e7\u06e2\u06e4\u06da\u06d8\u06e8\u06dc\u06ec\u06e2\u06e6\u06db\u06ec\u06e1\u06e5\u06db\u06eb\u06e1\u06e5\u06da\u06ec\u06ec\u06d8\u06d8\u06e6\u06db\u06e6\u06db\u06db\u06ec\u06d7\u06df\u06d7\u06dc\u06d6\u06e8\u06d8\u06e2\u06e7\u06d9\u06e5\u06eb\u06d6";
                                        continue;
                                    case 823280376:
                                        // The other exit, carrying a different successor state
                                        // from the one above.
                                        state = "\u06d8\u06db\u06e0\u06ec\u06e1\u06e1\u06d8\u06da\u06df\u06ec\u06e8\u06eb\u06d8\u06d8\u06da\u06e2\u06e6\u06d8\u06d8\u06e0\u06eb\u06db\u06da\u06e1\u06d8\u06da\u06e6\u06e6\u06e7\u06e7\u06e5\u06d8\u06e1\u06e8\u06eb\u06d7\u06db\u06eb\u06df\u06e6\u06df\u06e0\u06e6\u06d8\u06d6\u06e5\u06e5\u06d8\u06da\u06ec\u06e0\u06d9\u06df\u06e2";
                                        continue mainLoop;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case -1622040880:
                        state = "\u06e7\u06da\u06e8\u06ec\u06e6\u06df\u06e2\u06da\u06e1\u06d9\u06da\u06d8\u06e5\u06da\u06dc\u06d8\u06e8\u06db\u06e8\u06d8\u06e1\u06e5\u06e2\u06e2\u06e2\u06e7\u06df\u06eb\u06e7\u06ec\u06df\u06e8\u06e8\u06d8\u06d6\u06e5\u06e7\u06d8";
                        // Copies firstThree into firstIndex. The state is assigned before the
                        // copy, which does not matter because neither statement reads what the
                        // other writes.
                        firstIndex = firstThree;
                        continue;
                    case -1610977014:
                    case -1461463640:
                    case -1267360701:
                    case -1240629348:
                    case -849953450:
                    case 1126250277:
                    case 1345095301:
                        // Seven labels with one shared successor state, another point where
                        // several states converge.
                        state = "\u06e5\u06e0\u06e0\u06e0\u06e7\u06e8\u06e0\u06db\u06e6\u06dc\u06dc\u06e8\u06d8\u06e6\u06e7\u06dc\u06d8\u06e4\u06d7\u06d7\u06e1\u06d6\u06d8\u06d8\u06d8\u06d6\u06da\u06e7\u06e1\u06d8\u06d9\u06e6\u06e0";
                        continue;
                    case -1551785495:
                        state = "\u06d8\u06df\u06ec\u06e4\u06e6\u06d8\u06d8\u06e4\u06db\u06e4\u06ec\u06df\u06df\u06eb\u06e8\u06d6\u06d8\u06df\u06e4\u06e5\u06d8\u06df\u06e1\u06e2\u06e5\u06db\u06d6\u06dc\u06dc\u06e0\u06d6\u06e4\u06d6\u06d8\u06e8\u06e8\u06df\u06eb\u06e5\u06e7";
                        // Copies secondFour into secondIndex: 4 if its arm has run, otherwise the
                        // initial 0.
                        secondIndex = secondFour;
                        continue;
                    // Sub-machine for the ACCESS_COARSE_LOCATION name, with its own mask
                    // 0x7cfe123a and two exits to mainLoop.
                    case -1544073522:
                        {
                            String step = "\u06df\u06da\u06df\u06ec\u06e4\u06d6\u06d8\u06e7\u06d7\u06e6\u06df\u06e0\u06e0\u06e0\u06ec\u06dc\u06e6\u06e2\u06eb\u06ec\u06e4\u06db\u06e4\u06e7\u06e7\u06db\u06d6\u06d8\u06d8\u06d8\u06d8\u06e8\u06e5\u06d8\u06e0\u06e7\u06d6\u06d8\u06e2\u06df\u06db\u06e6\u06e7\u06dc\u06da\u06db\u06e1\u06d9\u06e5\u06ec";
                            coarseLocationA: while (true) {
                                switch (step.hashCode() ^ 0x7cfe123a) {
                                    case 780032158:
                                        // One exit of the coarse-location test; the sibling exit
                                        // assigns another state.
                                        state = "\u06e1\u06db\u06e5\u06e2\u06d7\u06db\u06e8\u06e6\u06eb\u06d8\u06e2\u06eb\u06d6\u06e5\u06d8\u06d8\u06db\u06e2\u06e5\u06d8\u06e4\u06e7\u06ec\u06d6\u06e0\u06e2\u06df\u06d8\u06e7\u06d8\u06eb\u06e7\u06ec\u06d6\u06e7\u06dc\u06e7\u06d6\u06e2\u06e5\u06dc\u06da\u06dc\u06dc\u06d8\u06d9\u06e5\u06ec\u06da\u06e6\u06e5\u06e8\u06d8\u06d8\u06e8\u06e5";
                                        continue mainLoop;
                                    case 885838489:
                                        step = "\u06df\u06e0\u06e6\u06e0\u06da\u06e5\u06d8\u06d9\u06d9\u06d8\u06e0\u06e5\u06df\u06e7\u06ec\u06da\u06e8\u06d6\u06dc\u06d8\u06d7\u06da\u06e4\u06db\u06e1\u06d8\u06db\u06d8\u06e8\u06d6\u06e4\u06dc\u06df\u06d9\u06e4\u06d6\u06d9\u06e5\u06e6\u06e5\u06e4\u06ec\u06d9\u06df";
                                        continue;
                                    case 1606402523:
                                        state = "\u06e2\u06d7\u06db\u06d7\u06d8\u06e8\u06d8\u06dc\u06dc\u06dc\u06df\u06e0\u06e7\u06d7\u06db\u06df\u06d6\u06da\u06e8\u06da\u06d8\u06d8\u06d8\u06df\u06d7\u06e2\u06e5\u06e0\u06e2\u06db\u06e1\u06df\u06da\u06e4\u06d6\u06ec\u06db\u06e5\u06eb\u06d9\u06d6\u06d8\u06e8\u06da\u06e6\u06e1\u06eb\u06e1\u06d8\u06db\u06df\u06e1\u06d8";
                                        continue mainLoop;
                                    case 1815226789:
                                        {
                                            String branch = "\u06e0\u06e2\u06eb\u06e6\u06da\u06da\u06e8\u06d8\u06dc\u06d8\u06e8\u06e0\u06e5\u06d8\u06d6\u06e2\u06e5\u06e2\u06dc\u06e8\u06df\u06e4\u06dc\u06e1\u06e2\u06e0\u06e5\u06eb\u06e5\u06d8\u06df\u06da\u06df\u06e8\u06d6\u06e6\u06e8\u06ec\u06d9\u06d8\u06e2\u06e5\u06d8\u06df\u06df\u06ec\u06e1\u06e0\u06e5\u06e5\u06da";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0xa8afaa17) {
                                                    case -2005122635:
                                                        step = "\u06e6\u06e0\u06e8\u06d9\u06dc\u06e0\u06d9\u06eb\u06e7\u06da\u06d8\u06e5\u06d9\u06d7\u06d8\u06e2\u06dc\u06ec\u06df\u06e5\u06d8\u06e2\u06e8\u06e7\u06d8\u06e5\u06dc\u06e7\u06e2\u06d6\u06d7";
                                                        continue coarseLocationA;
                                                    case -1917578444:
                                                        // Exact comparison with the coarse-location literal.
                                                        // Any other string picks the first value; a null
                                                        // element throws NullPointerException from the call
                                                        // on permission.
                                                        branch = !permission.equals("android.permission.ACCESS_COARSE_LOCATION")
                                                                ? "\u06dc\u06e2\u06d6\u06d8\u06e0\u06e5\u06e2\u06dc\u06e7\u06dc\u06e6\u06d8\u06d8\u06d6\u06e8\u06e7\u06e1\u06dc\u06e2\u06db\u06e5\u06d6\u06ec\u06d6\u06e1\u06d8\u06d9\u06d8\u06e8\u06eb\u06da\u06e4\u06e2\u06da\u06e1\u06d8\u06df\u06e4\u06db\u06e6\u06e4\u06d8\u06d8\u06da\u06df\u06ec\u06e1\u06dc\u06da\u06e8\u06d8\u06d8\u06d8\u06df\u06df\u06e4\u06e1\u06d8\u06d8"
                                                                : "\u06e8\u06e6\u06df\u06e7\u06df\u06e2\u06eb\u06e0\u06d6\u06dc\u06e8\u06e6\u06d8\u06e6\u06e5\u06d9\u06eb\u06e4\u06dc\u06d8\u06eb\u06e4\u06e6\u06df\u06e8\u06dc\u06d8\u06e1\u06eb\u06d6\u06d8\u06e1\u06e0\u06e2\u06e8\u06e1\u06df\u06d7\u06eb\u06e5\u06d8\u06d9\u06e1\u06e6\u06e7\u06dc\u06d8";
                                                        continue;
                                                    case -1403507782:
                                                        branch = "\u06db\u06e2\u06eb\u06da\u06d7\u06e2\u06d7\u06e1\u06e1\u06d8\u06dc\u06dc\u06e2\u06e7\u06e6\u06d7\u06db\u06e7\u06dc\u06ec\u06e2\u06ec\u06da\u06d7\u06ec\u06d7\u06d8\u06d8\u06d9\u06e4\u06d7\u06e8\u06d7\u06e6\u06d8\u06e5\u06df\u06e6\u06d8\u06d7\u06e0\u06d9\u06dc\u06e2\u06d9\u06eb\u06e7\u06e5\u06d8\u06e5\u06eb\u06e1\u06d8";
                                                        continue;
                                                    case -743530653:
                                                        step = "\u06e2\u06d6\u06dc\u06d7\u06e6\u06e4\u06df\u06d7\u06e5\u06d8\u06e7\u06d8\u06db\u06dc\u06db\u06e8\u06d6\u06d9\u06e5\u06e2\u06dc\u06e7\u06d7\u06dc\u06e7\u06dc\u06d8\u06d8\u06e0\u06e5";
                                                        // Routes back to coarseLocationA with a step
                                                        // different from the other routing arm, so the test
                                                        // outcome selects the exit.
                                                        continue coarseLocationA;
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
                    case -1503788371:
                        // Maps firstIndex to a state. Example: firstIndex 5 takes the same arm as
                        // 2, firstIndex 3 the same as 0, and -1 goes to default. Every arm ends in
                        // continue, so control never falls through into the next case of the outer
                        // switch.
                        switch (firstIndex) {
                            case 0:
                            case 3:
                                state = "\u06d9\u06d7\u06d6\u06e8\u06da\u06ec\u06e1\u06df\u06e8\u06d8\u06d8\u06e8\u06d7\u06ec\u06dc\u06eb\u06e1\u06e8\u06e0\u06df\u06e6\u06d9\u06e6\u06e2\u06e1\u06e8\u06ec\u06d9\u06e5\u06d8\u06e6\u06dc\u06ec\u06e5\u06d8\u06e5\u06d8\u06e8\u06e7\u06e0\u06ec\u06e1\u06df\u06e8\u06dc\u06d6\u06da\u06e2\u06e1";
                                continue;
                            case 1:
                                state = "\u06d6\u06e8\u06d8\u06dc\u06dc\u06e0\u06eb\u06d8\u06e2\u06d7\u06d7\u06e1\u06db\u06eb\u06dc\u06d7\u06dc\u06db\u06eb\u06e2\u06dc\u06d8\u06e7\u06da\u06e2\u06db\u06e6\u06e6\u06e7\u06dc\u06d6\u06d8\u06e7\u06e4\u06e4\u06d7\u06da";
                                continue;
                            case 2:
                            case 5:
                                state = "\u06d8\u06d8\u06db\u06e6\u06e5\u06dc\u06d8\u06d8\u06dc\u06e2\u06e2\u06e0\u06e4\u06da\u06e7\u06e7\u06df\u06db\u06e8\u06d8\u06dc\u06da\u06e8\u06eb\u06da\u06eb\u06dc\u06e6\u06e0\u06da\u06df\u06d8\u06d8\u06eb\u06e8\u06df\u06db\u06df\u06e6\u06e2\u06e8\u06dc\u06d8\u06e2\u06da\u06d7\u06df\u06e0\u06e7\u06d7\u06e4\u06e0\u06df\u06da\u06db\u06e8\u06d8\u06e1\u06d8";
                                continue;
                            case 4:
                                state = "\u06e1\u06db\u06e8\u06d8\u06e0\u06e1\u06ec\u06ec\u06da\u06e7\u06ec\u06e6\u06d7\u06e5\u06d9\u06ec\u06da\u06d6\u06d8\u06ec\u06e2\u06e2\u06e8\u06d8\u06e7\u06d8\u06e1\u06da\u06d8\u06d8\u06d8\u06ec\u06d6\u06d8";
                                continue;
                            case 6:
                                state = "\u06d6\u06e0\u06e2\u06e4\u06db\u06e7\u06e2\u06e7\u06db\u06e6\u06e8\u06d7\u06eb\u06d7\u06e8\u06e6\u06e0\u06e5\u06d8\u06da\u06d7\u06e1\u06d8\u06d8\u06e0\u06e6\u06d8\u06d8\u06db\u06eb\u06d6\u06e8\u06e5\u06e4\u06e1\u06ec\u06e5\u06dc\u06db\u06e6\u06e2\u06e8\u06d8\u06dc\u06d8\u06ec";
                                continue;
                            default:
                                state = "\u06d7\u06e4\u06d9\u06e0\u06dc\u06e7\u06d8\u06dc\u06d7\u06d7\u06d6\u06e1\u06e1\u06e7\u06e1\u06d8\u06ec\u06dc\u06d8\u06d8\u06eb\u06da\u06ec\u06da\u06e6\u06df\u06eb\u06e4\u06d6\u06d8\u06e7\u06e7\u06d9\u06d7\u06d6\u06e1\u06d8\u06d7\u06e0\u06e1\u06d8\u06e4\u06e7\u06e5\u06d8\u06eb\u06e0\u06d7\u06df\u06d7\u06ec\u06e0\u06dc\u06e1\u06db\u06e8\u06e8\u06e6\u06e6\u06d8";
                                continue;
                        }
                    case -1458693274:
                        // Stores 3 in secondThree, later readable through the arm that copies it
                        // into secondIndex.
                        secondThree = 3;
                        state = "\u06e1\u06df\u06da\u06d6\u06d7\u06db\u06d9\u06d7\u06e8\u06e1\u06eb\u06d6\u06db\u06ec\u06e5\u06d8\u06da\u06e8\u06df\u06e1\u06d8\u06e6\u06ec\u06d8\u06e1\u06d6\u06eb\u06d8\u06d8\u06e5\u06e1\u06df\u06da\u06e5\u06d6\u06df\u06ec\u06d6\u06d8";
                        continue;
                    case -1443923907:
                        // Shows one fixed toast through ToastUtil2.show and then moves on. The
                        // text is a literal, so it never includes the element's name.
                        ToastUtil2.show("\u84dd\u7259\u6743\u9650\u5df2\u88ab\u7981\u6b62\uff0c\u8bf7\u5728\u5e94\u7528\u7ba1\u7406\u4e2d\u6253\u5f00\u6743\u9650\u6216\u5378\u8f7d\u91cd\u88c5");
                        state = "\u06e6\u06e6\u06ec\u06ec\u06df\u06dc\u06d8\u06db\u06e0\u06e8\u06d8\u06eb\u06df\u06ec\u06d6\u06dc\u06e8\u06d8\u06e0\u06e2\u06e5\u06d6\u06d9\u06d9\u06e5\u06e1\u06d7\u06e1\u06e7\u06eb\u06db";
                        continue;
                    case -1331313422:
                        // Another fixed toast. Twelve arms in this method call ToastUtil2.show,
                        // each with its own literal and each followed by a state assignment.
                        ToastUtil2.show("\u6ca1\u6709\u5f55\u5236\u97f3\u9891\u6743\u9650");
                        state = "\u06e7\u06e5\u06e7\u06d8\u06e8\u06e5\u06dc\u06d8\u06e4\u06e7\u06ec\u06e4\u06d7\u06dc\u06d7\u06e1\u06e7\u06d6\u06e6\u06da\u06e1\u06eb\u06e1\u06d9\u06e0\u06dc\u06d8\u06da\u06e6\u06e0\u06eb\u06da\u06ec";
                        continue;
                    case -1293754542:
                        state = "\u06e0\u06e2\u06e5\u06df\u06eb\u06e7\u06e8\u06dc\u06e4\u06d8\u06d7\u06d8\u06e7\u06d8\u06e8\u06d8\u06ec\u06d7\u06dc\u06e0\u06e2\u06df\u06e8\u06e8\u06e8\u06ec\u06e6\u06e8\u06e0\u06e1\u06e8\u06d8";
                        continue;
                    case -1274820045:
                        // Stores 4 in firstFour; the arm that copies firstFour into firstIndex
                        // sees 4 only after this arm has run.
                        firstFour = 4;
                        state = "\u06da\u06d9\u06eb\u06da\u06e0\u06dc\u06d9\u06e0\u06d8\u06d8\u06dc\u06e1\u06e7\u06dc\u06d7\u06e7\u06e8\u06e6\u06ec\u06e7\u06e6\u06e7\u06d8\u06e7\u06e8\u06d7\u06da\u06e1\u06e4\u06e1\u06d8\u06db";
                        continue;
                    case -1267210362:
                        // Caches the array length. A null perms throws NullPointerException here,
                        // and for an empty array count is 0, so index < count already fails at
                        // index 0.
                        count = perms.length;
                        state = "\u06ec\u06db\u06da\u06e6\u06e4\u06d6\u06e2\u06e5\u06e8\u06d8\u06dc\u06d9\u06d8\u06d6\u06e4\u06e1\u06d8\u06db\u06d9\u06e1\u06eb\u06db\u06d8\u06d8\u06eb\u06ec\u06d8\u06e7\u06d9\u06d7\u06d8\u06d8\u06e6\u06e6\u06e7\u06eb\u06e0\u06e1\u06e7\u06e5\u06e8\u06d8\u06e0\u06eb\u06e0\u06d6\u06e5\u06e4\u06ec\u06e5\u06db\u06df\u06d7\u06eb\u06d6\u06db\u06e6\u06d8";
                        continue;
                    case -1264247379:
                        // Switches on the element's String.hashCode. Seven values each lead to
                        // their own state, and any other value leaves stateBlock. Distinct strings
                        // can share a hash code, so a match here does not by itself establish
                        // which name the element holds.
                        switch (permission.hashCode()) {
                            case -1888586689:
                                state = "\u06e7\u06e4\u06e5\u06d8\u06d9\u06e7\u06e5\u06d8\u06e0\u06e2\u06e4\u06d8\u06d8\u06d7\u06d6\u06ec\u06d6\u06d8\u06db\u06da\u06dc\u06e4\u06e4\u06e5\u06e7\u06e0\u06dc\u06d8\u06e7\u06e7\u06d8\u06e7\u06eb\u06e1";
                                continue;
                            case -508034306:
                                state = "\u06e5\u06e8\u06e5\u06e2\u06e1\u06dc\u06df\u06e6\u06d8\u06ec\u06e6\u06dc\u06e4\u06d8\u06da\u06da\u06db\u06e4\u06df\u06e2\u06e0\u06da\u06e5\u06e0\u06d6\u06df\u06e5\u06d7\u06e7\u06e1\u06d8\u06da\u06e8\u06df\u06da\u06e5\u06ec\u06d8\u06ec\u06e0\u06e2\u06e8";
                                continue;
                            case -406040016:
                                state = "\u06e7\u06e7\u06eb\u06e6\u06e7\u06e5\u06d9\u06d8\u06e6\u06dc\u06e5\u06d6\u06d8\u06eb\u06d6\u06e1\u06d8\u06da\u06db\u06e8\u06d6\u06db\u06dc\u06d8\u06ec\u06e8\u06eb\u06e4\u06da\u06d7\u06da\u06e2\u06ec\u06db\u06e4\u06d8\u06d8\u06df\u06df\u06e0\u06d7\u06d8\u06e4\u06e0\u06dc\u06e6\u06d9\u06e7\u06e0\u06df\u06da\u06e0";
                                continue;
                            case -63024214:
                                state = "\u06df\u06e5\u06e5\u06d8\u06e2\u06e2\u06e7\u06ec\u06e0\u06e0\u06eb\u06e7\u06d6\u06e7\u06d8\u06d8\u06db\u06d8\u06e6\u06e5\u06e2\u06db\u06d9\u06da\u06e7\u06d9\u06e6\u06e1\u06d8\u06eb\u06e4\u06da";
                                continue;
                            case 463403621:
                                state = "\u06ec\u06df\u06e8\u06d8\u06d7\u06e7\u06eb\u06eb\u06da\u06e8\u06d8\u06e7\u06da\u06d6\u06d8\u06eb\u06dc\u06d9\u06e2\u06dc\u06eb\u06eb\u06da\u06db\u06e1\u06df\u06e0\u06e7\u06d6\u06e8\u06db\u06e6\u06e4\u06d6\u06e1\u06e5\u06d8\u06eb\u06d8\u06e1\u06e6\u06db\u06d8\u06d8\u06e0\u06e2\u06ec\u06e5\u06df\u06d9\u06ec\u06df\u06d6\u06d8\u06e8\u06df\u06e2\u06dc\u06d6\u06dc";
                                continue;
                            case 1365911975:
                                state = "\u06e1\u06e6\u06e6\u06d9\u06e0\u06e8\u06d8\u06db\u06e5\u06e4\u06e6\u06da\u06e1\u06d8\u06e6\u06d8\u06e6\u06e8\u06e4\u06e8\u06d9\u06d8\u06e6\u06e2\u06d9\u06e1\u06e1\u06da\u06d8\u06e7\u06e7\u06d8";
                                continue;
                            case 1831139720:
                                state = "\u06df\u06eb\u06d8\u06e1\u06e7\u06df\u06e2\u06e5\u06e6\u06d8\u06d9\u06e6\u06e7\u06e0\u06e2\u06d6\u06e0\u06e6\u06d8\u06e6\u06df\u06df\u06da\u06e2\u06e6\u06d8\u06e5\u06d8\u06e1\u06d8\u06da\u06e6\u06df";
                                continue;
                            default:
                                // An element whose hash matches none of the seven values leaves
                                // stateBlock and continues at the assignment after the block
                                // instead of entering any of the seven candidate states.
                                break stateBlock;
                        }
                    // Sub-machine testing perms.length > 0. One outcome breaks out of the main
                    // switch and so reaches the reset inside stateBlock; the other continues
                    // mainLoop with a new state.
                    case -1262147332:
                        {
                            String step = "\u06d8\u06eb\u06e2\u06e2\u06e1\u06e5\u06d8\u06d8\u06e6\u06d7\u06e0\u06e8\u06e0\u06e0\u06df\u06ec\u06df\u06d7\u06e0\u06e7\u06ec\u06e6\u06d8\u06e6\u06dc\u06e5\u06d8\u06d6\u06e2\u06e8\u06d8\u06eb\u06eb\u06d7\u06e7\u06ec\u06e7\u06e8\u06db\u06e6";
                            lengthLoop: while (true) {
                                // Masked with 0xae52b074. This middle loop has one break
                                // dispatchSwitch arm and one exit to mainLoop, so the two outcomes
                                // of the length test leave the sub-machine in different ways.
                                switch (step.hashCode() ^ 0xae52b074) {
                                    case -1164106603:
                                        {
                                            String branch = "\u06eb\u06d6\u06d7\u06e2\u06db\u06d6\u06d8\u06e8\u06d8\u06d6\u06d8\u06e1\u06e2\u06d8\u06d8\u06d8\u06e8\u06e1\u06d8\u06da\u06e7\u06dc\u06d8\u06e5\u06e0\u06e5\u06d6\u06e1\u06eb\u06d7\u06e2\u06e2\u06eb\u06e6\u06e8\u06df\u06db\u06e4\u06d9\u06e2\u06eb\u06d9\u06da\u06ec\u06d6\u06d9\u06e5";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0xd6894e12) {
                                                    case -1591586578:
                                                        branch = "\u06db\u06da\u06d8\u06d9\u06e5\u06e0\u06e8\u06e2\u06e8\u06d8\u06d7\u06e8\u06e5\u06d8\u06d6\u06d6\u06dc\u06d8\u06e5\u06df\u06d8\u06d8\u06e8\u06d8\u06e6\u06d8\u06df\u06d9\u06d8\u06db\u06eb\u06e4\u06e7\u06e6\u06d8\u06d6\u06e4\u06d6\u06e5\u06d7\u06e6\u06d8\u06d7\u06e4\u06e1\u06d8\u06e1\u06e7";
                                                        continue;
                                                    case -543102635:
                                                        // perms.length > 0 is false only for an empty array.
                                                        // A three-element array takes the first string, a
                                                        // zero-length array the second.
                                                        branch = perms.length > 0
                                                                ? "\u06eb\u06db\u06d6\u06d8\u06db\u06e4\u06da\u06e4\u06d8\u06d8\u06e6\u06e0\u06d6\u06d7\u06d8\u06da\u06e6\u06d6\u06eb\u06e5\u06e0\u06d6\u06e5\u06e5\u06e8\u06d8\u06df\u06e4\u06d8\u06d8\u06e0\u06d6\u06e1\u06d7\u06ec\u06e1\u06d8\u06e7\u06e7\u06e1\u06d8\u06e8\u06d7\u06ec\u06eb\u06ec\u06e6\u06e8\u06db\u06d7\u06da\u06e1\u06e8"
                                                                : "\u06e7\u06e2\u06dc\u06d8\u06e5\u06d7\u06e4\u06e7\u06eb\u06e2\u06d8\u06d9\u06e1\u06d8\u06e0\u06e4\u06e1\u06d8\u06d8\u06e8\u06e6\u06da\u06d9\u06d6\u06d8\u06e0\u06e8\u06df\u06dc\u06e4\u06eb\u06e6\u06d6\u06d9\u06db\u06e7\u06ec\u06e6\u06d8\u06d6\u06e0\u06d6\u06ec\u06e7\u06d9\u06e6\u06d8\u06d9\u06da\u06e1\u06d8\u06e0\u06ec\u06e1";
                                                        continue;
                                                    case 1435968838:
                                                        step = "\u06db\u06e0\u06d6\u06e6\u06e2\u06d9\u06e5\u06e7\u06e8\u06e5\u06e4\u06d6\u06d8\u06df\u06d7\u06eb\u06e8\u06e7\u06e6\u06df\u06e8\u06e8\u06ec\u06eb\u06d8\u06d8\u06e8\u06d7\u06dc\u06d8\u06e7\u06d7\u06d8\u06e0\u06da\u06e7\u06df\u06e7\u06e2\u06e6\u06e2\u06e1\u06d9\u06e5\u06e1\u06d8\u06e0\u06e8\u06d6\u06e1\u06d6\u06db\u06e0\u06d8\u06df\u06e1\u06e8\u06d8";
                                                        continue lengthLoop;
                                                    case 1954065937:
                                                        step = "\u06dc\u06ec\u06d6\u06db\u06e0\u06d9\u06d9\u06e1\u06eb\u06e8\u06d7\u06d8\u06d8\u06e5\u06e7\u06d8\u06d9\u06d6\u06d9\u06da\u06e1\u06db\u06e8\u06ec\u06e4\u06da\u06d8\u06e5\u06eb\u06da\u06dc\u06d8\u06d8\u06d9\u06e5\u06e6\u06e5\u06db\u06db\u06e2\u06dc\u06d8\u06dc\u06e8\u06d6";
                                                        continue lengthLoop;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 228362791:
                                        // break dispatchSwitch leaves only the switch, not
                                        // stateBlock, so execution continues at the state
                                        // assignment that closes the block.
                                        break dispatchSwitch;
                                    case 1096569956:
                                        state = "\u06e1\u06d6\u06d7\u06d8\u06df\u06db\u06e4\u06da\u06ec\u06e4\u06eb\u06e1\u06d8\u06db\u06df\u06df\u06e2\u06d8\u06d8\u06e8\u06e8\u06da\u06e1\u06d8\u06ec\u06d6\u06e0\u06e5\u06e2\u06e7\u06db";
                                        // The other exit of the length test, straight back to
                                        // mainLoop with its own state.
                                        continue mainLoop;
                                    case 1380930171:
                                        step = "\u06e5\u06ec\u06e8\u06d8\u06e0\u06df\u06d6\u06e4\u06e0\u06db\u06e0\u06e4\u06e6\u06d9\u06e5\u06dc\u06e6\u06e7\u06e5\u06d8\u06d6\u06e0\u06e0\u06e5\u06db\u06e8\u06d8\u06da\u06da\u06d7\u06e8\u06d8\u06e5\u06dc\u06e6\u06e1\u06e6\u06d8\u06e1\u06e4\u06d8\u06e1\u06da\u06d9\u06df\u06d6\u06dc\u06e5\u06eb";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case -1249377435:
                        state = "\u06da\u06d8\u06da\u06e7\u06d8\u06d7\u06d9\u06d9\u06e2\u06e7\u06dc\u06e1\u06d8\u06dc\u06d6\u06d7\u06e4\u06d9\u06d9\u06e8\u06da\u06e0\u06eb\u06eb\u06df\u06db\u06e2\u06e0\u06e7\u06eb\u06e8\u06d8\u06e5\u06eb\u06db\u06e7\u06d6\u06df\u06dc\u06e2\u06e7\u06dc\u06da\u06d9\u06e5\u06dc\u06e8\u06ec\u06db\u06e4";
                        continue;
                    case -1153065251:
                        // Fixed toast followed by a state change, like the other toast arms.
                        ToastUtil2.show("\u5f55\u5236\u97f3\u9891\u6743\u9650\u5df2\u88ab\u7981\u6b62\uff0c\u8bf7\u5728\u5e94\u7528\u7ba1\u7406\u4e2d\u6253\u5f00\u6743\u9650\u6216\u5378\u8f7d\u91cd\u88c5");
                        state = "\u06e2\u06d6\u06e7\u06d8\u06e6\u06e4\u06df\u06e0\u06da\u06d6\u06d8\u06df\u06e6\u06d6\u06e8\u06e2\u06dc\u06d8\u06e6\u06e5\u06dc\u06df\u06d6\u06e7\u06d7\u06df\u06e5\u06ec\u06e6\u06d8\u06d9\u06da\u06dc\u06d8\u06e7\u06e6\u06e4\u06da\u06d9\u06d9";
                        continue;
                    case -1121953415:
                        // Stores index + 1 without changing index; another arm copies it back.
                        // With index 2 the value stored is 3, which fails index < count for a
                        // three-element array.
                        nextIndex = index + 1;
                        state = "\u06da\u06d9\u06df\u06db\u06d9\u06e8\u06d8\u06e0\u06e5\u06e7\u06d8\u06d9\u06d6\u06da\u06db\u06d8\u06e1\u06d9\u06e4\u06d9\u06d9\u06e4\u06d9\u06d6\u06d7\u06dc\u06d8\u06e4\u06e5\u06e6\u06d8\u06da\u06d9\u06d8\u06d8";
                        continue;
                    // Second coarse-location sub-machine with its own masks. The coarse-location
                    // name is tested twice, once in each group of sub-machines.
                    case -1112965407:
                        {
                            String step = "\u06e7\u06e0\u06e5\u06d8\u06e1\u06e0\u06e7\u06e4\u06d9\u06e6\u06d8\u06d8\u06df\u06e7\u06dc\u06da\u06e7\u06e2\u06e6\u06d6\u06d8\u06da\u06d9\u06db\u06e0\u06e6\u06d6\u06d8\u06d8\u06e8\u06d6\u06d8\u06db\u06d6\u06d6\u06d8\u06e4\u06e8\u06e7\u06d6\u06e8\u06da\u06db\u06e2\u06e7\u06e4\u06dc\u06e7\u06d8";
                            coarseLocationB: while (true) {
                                switch (step.hashCode() ^ 0x2ba1ebb7) {
                                    case -1617409470:
                                        // Exit to mainLoop; this second coarse-location test leads
                                        // to different successors than the first one.
                                        state = "\u06d9\u06e6\u06db\u06e7\u06dc\u06e8\u06d8\u06e8\u06e7\u06dc\u06d8\u06e7\u06e8\u06e8\u06da\u06e5\u06dc\u06d8\u06dc\u06e7\u06d9\u06d9\u06d9\u06e1\u06d8\u06e5\u06ec\u06e5\u06d8\u06e4\u06eb\u06dc\u06e5\u06db\u06e5\u06d8";
                                        continue mainLoop;
                                    case 9942563:
                                        step = "\u06db\u06e8\u06e2\u06db\u06dc\u06da\u06e7\u06e6\u06d8\u06e0\u06e6\u06e1\u06da\u06e2\u06e8\u06e6\u06d9\u06ec\u06e4\u06e6\u06ec\u06db\u06eb\u06e5\u06eb\u06da\u06e1\u06da\u06ec\u06dc\u06d8\u06dc\u06e8\u06eb\u06d8\u06e6\u06dc\u06d8\u06e4\u06da\u06ec\u06d6\u06e6\u06e2\u06e4\u06d6\u06e1\u06d8\u06e5\u06d8\u06d8\u06e0\u06e6\u06d8\u06e4\u06eb\u06e1";
                                        continue;
                                    case 1106966836:
                                        {
                                            String branch = "\u06dc\u06d6\u06d6\u06d8\u06e4\u06e2\u06df\u06d9\u06e4\u06dc\u06e7\u06db\u06e5\u06d8\u06e7\u06e4\u06e8\u06d8\u06dc\u06e5\u06e6\u06d8\u06d6\u06db\u06d9\u06eb\u06e7\u06d7\u06e6\u06d7\u06e5\u06ec\u06db\u06d9\u06d9\u06d9\u06d6\u06d8\u06dc\u06e5\u06e1\u06eb\u06e5\u06da\u06e8\u06ec\u06d8";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0x7ec72d29) {
                                                    case -942678027:
                                                        step = "\u06da\u06e4\u06e7\u06d7\u06da\u06d8\u06d8\u06d9\u06d7\u06d8\u06ec\u06e8\u06d6\u06d8\u06d6\u06db\u06d7\u06e5\u06e8\u06e5\u06d8\u06dc\u06e4\u06eb\u06eb\u06e5\u06e5\u06d8\u06d7\u06dc\u06eb\u06d6\u06e0\u06dc\u06d7\u06d8\u06d8\u06d8\u06d8\u06e8\u06d6\u06d7\u06e4\u06e6\u06d9\u06d7\u06e1\u06d8";
                                                        continue coarseLocationB;
                                                    case 851935752:
                                                        step = "\u06e5\u06e5\u06e7\u06d8\u06d9\u06e8\u06da\u06ec\u06e7\u06e0\u06e5\u06e6\u06e0\u06e2\u06df\u06dc\u06d8\u06ec\u06ec\u06df\u06d7\u06e2\u06d8\u06df\u06e1\u06d6\u06d8\u06d8\u06e4\u06dc\u06e2\u06e5";
                                                        continue coarseLocationB;
                                                    case 1727272565:
                                                        branch = "\u06e5\u06e6\u06e5\u06eb\u06ec\u06d8\u06d8\u06e0\u06e5\u06e6\u06d8\u06e1\u06df\u06e8\u06d8\u06eb\u06e6\u06d6\u06d8\u06e8\u06e1\u06e8\u06db\u06e4\u06da\u06e2\u06eb\u06e5\u06d6\u06e0\u06e0\u06e6\u06df\u06eb\u06d8\u06e7\u06e4\u06d7\u06d6\u06dc\u06d8";
                                                        continue;
                                                    case 1834118747:
                                                        // Exact comparison with the coarse-location literal
                                                        // again; it chooses between two innermost strings
                                                        // exactly as in the first coarse-location
                                                        // sub-machine.
                                                        branch = !permission.equals("android.permission.ACCESS_COARSE_LOCATION")
                                                                ? "\u06e4\u06d8\u06e2\u06e5\u06e8\u06da\u06df\u06e2\u06db\u06d7\u06e4\u06e5\u06dc\u06d8\u06ec\u06da\u06d7\u06d9\u06db\u06e6\u06d8\u06e1\u06e1\u06d8\u06e2\u06d7\u06e2\u06d7\u06e6\u06d8"
                                                                : "\u06e0\u06e8\u06d6\u06ec\u06e5\u06e8\u06e2\u06e2\u06eb\u06db\u06e1\u06d8\u06d8\u06df\u06e4\u06dc\u06d8\u06e2\u06d6\u06dc\u06d8\u06eb\u06ec\u06e0\u06d6\u06dc\u06dc\u06d8\u06d7\u06e4\u06ec\u06dc\u06d9";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 1529846978:
                                        state = "\u06eb\u06d8\u06d9\u06e0\u06dc\u06d9\u06e4\u06e6\u06e8\u06d8\u06e1\u06e0\u06d9\u06db\u06dc\u06e5\u06d8\u06e1\u06e6\u06e6\u06e7\u06e5\u06e2\u06d7\u06d6\u06e4\u06d8\u06e6\u06d6\u06d8\u06d9\u06e8\u06e7\u06d8\u06e2\u06d6\u06db\u06d6\u06ec\u06e7\u06db\u06e5\u06d8\u06e7\u06e8\u06d6\u06d8";
                                        continue mainLoop;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case -1057721420:
                        state = "\u06df\u06eb\u06e8\u06d8\u06d6\u06e4\u06da\u06e0\u06dc\u06ec\u06d9\u06e4\u06ec\u06e8\u06e7\u06d9\u06dc\u06d8\u06d8\u06df\u06e5\u06e0\u06d6\u06e1\u06e7\u06db\u06d9\u06db\u06e2\u06d9\u06e0\u06e7\u06e6\u06d8\u06dc\u06e1\u06e8\u06d8\u06d8\u06e5\u06dc\u06d8\u06e4\u06eb\u06d9\u06eb\u06db\u06ec\u06e4\u06d6\u06d6\u06eb\u06e2\u06e8\u06d6\u06e1\u06db";
                        // Copies firstOne into firstIndex: 1 if its arm has run, otherwise 0.
                        firstIndex = firstOne;
                        continue;
                    case -1053150810:
                        // -1 is not an explicit label of the firstIndex switch, so a selector
                        // copied from firstNone goes to the default arm.
                        firstNone = -1;
                        state = "\u06eb\u06df\u06e1\u06d8\u06da\u06df\u06e0\u06e8\u06e2\u06d8\u06e0\u06e0\u06e1\u06e0\u06e1\u06e2\u06e4\u06df\u06e7\u06dc\u06df\u06d6\u06ec\u06e4\u06d9\u06e1\u06da\u06d8\u06e6\u06d8\u06ec";
                        continue;
                    // Bounds sub-machine for the element walk. It compares index with count and
                    // either breaks out of the main switch or continues mainLoop with a new state.
                    case -1006349077:
                        {
                            String step = "\u06e0\u06e4\u06e1\u06d8\u06e1\u06e0\u06e5\u06d8\u06e7\u06e8\u06d8\u06e1\u06d8\u06e6\u06d8\u06e8\u06d7\u06dc\u06d8\u06e0\u06dc\u06d8\u06d8\u06e6\u06e4\u06e5\u06e4\u06dc\u06e8\u06d8\u06dc\u06e6\u06d8\u06d7\u06dc\u06d6";
                            indexLoop: while (true) {
                                // Masked with 0x6a6b7125. As in the length test, one arm breaks
                                // dispatchSwitch and one exits to mainLoop, carrying the two
                                // outcomes.
                                switch (step.hashCode() ^ 0x6a6b7125) {
                                    case 145426056:
                                        state = "\u06d7\u06d9\u06e4\u06e4\u06db\u06e2\u06df\u06db\u06d9\u06da\u06e4\u06e8\u06e5\u06d9\u06e2\u06e2\u06e2\u06e8\u06e6\u06e2\u06e1\u06e2\u06eb\u06e8\u06e7\u06ec\u06e6\u06eb\u06e2\u06df\u06d9\u06e6\u06e5\u06d8\u06da\u06e4\u06e5\u06da\u06da\u06da\u06eb\u06e1\u06ec";
                                        continue mainLoop;
                                    case 830095965:
                                        {
                                            String branch = "\u06e2\u06e5\u06e5\u06d8\u06d7\u06d6\u06e2\u06ec\u06e1\u06d8\u06eb\u06df\u06e5\u06e1\u06e7\u06e7\u06df\u06e0\u06eb\u06ec\u06dc\u06e7\u06e5\u06db\u06e8\u06dc\u06ec\u06d9\u06db\u06e1\u06db\u06df\u06e8\u06d6\u06e1\u06d9\u06e8\u06e6\u06e4\u06e0\u06e4\u06eb\u06e1";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0xce4c158e) {
                                                    case 363706086:
                                                        step = "\u06d6\u06e1\u06e7\u06d8\u06ec\u06e1\u06e2\u06e0\u06dc\u06da\u06e6\u06d7\u06e6\u06d8\u06db\u06eb\u06e6\u06e6\u06e8\u06e5\u06d8\u06d7\u06e2\u06d8\u06ec\u06e0\u06e5\u06e6\u06e0\u06d9\u06da\u06e2\u06d6\u06e6\u06e5\u06d6\u06d8\u06eb\u06d6\u06eb\u06da\u06e0\u06e1\u06d8\u06d8\u06dc\u06e7\u06d8\u06eb\u06d8\u06e1\u06d8\u06d6\u06df\u06ec";
                                                        continue indexLoop;
                                                    case 899114504:
                                                        // index < count with count 3 passes for 0, 1 and 2
                                                        // and fails at 3. With an empty array count is 0, so
                                                        // it fails at index 0.
                                                        branch = index < count
                                                                ? "\u06d7\u06ec\u06dc\u06e6\u06eb\u06eb\u06da\u06d6\u06e8\u06d8\u06df\u06d9\u06e6\u06d8\u06d7\u06e2\u06d6\u06d8\u06e8\u06d8\u06e0\u06e7\u06db\u06eb\u06d7\u06dc\u06e1\u06e1\u06df\u06e5\u06e7\u06d9\u06ec\u06d9\u06e5\u06d7\u06e6\u06ec\u06e7\u06e0\u06d7\u06e2\u06d9\u06e1\u06d8"
                                                                : "\u06e4\u06e7\u06e4\u06db\u06e2\u06da\u06e5\u06e5\u06d8\u06e7\u06e8\u06e1\u06d8\u06e2\u06ec\u06d8\u06d6\u06e6\u06d7\u06e8\u06e4\u06dc\u06d8\u06d6\u06d9\u06e5\u06d8\u06e4\u06d7\u06d6\u06d8\u06e5\u06df\u06d6\u06e4\u06d8\u06e7\u06d8\u06ec\u06e5\u06d9\u06e5\u06da\u06e7\u06e2\u06e6\u06e4\u06e6\u06df\u06e5\u06e4\u06e5\u06d8\u06df\u06e1\u06e7\u06d8\u06dc\u06df";
                                                        continue;
                                                    case 1526120448:
                                                        step = "\u06d9\u06e8\u06d6\u06d7\u06dc\u06e2\u06d8\u06d7\u06d8\u06d8\u06e2\u06d9\u06d8\u06db\u06e5\u06d8\u06df\u06e5\u06d8\u06d8\u06da\u06d7\u06ec\u06e5\u06d8\u06d7\u06dc\u06d8\u06e8\u06e0\u06dc\u06df\u06db\u06dc\u06e5\u06d8\u06d8\u06e8\u06e6\u06d6\u06d8\u06dc\u06eb\u06e6\u06d8\u06ec\u06db\u06db\u06e1\u06e4\u06e6\u06eb\u06e7\u06d6\u06d8\u06d6\u06d8\u06dc\u06d8";
                                                        continue indexLoop;
                                                    case 2036596497:
                                                        branch = "\u06d8\u06ec\u06dc\u06df\u06e5\u06e8\u06e4\u06e4\u06da\u06eb\u06ec\u06d7\u06e7\u06ec\u06dc\u06e2\u06e6\u06e4\u06dc\u06dc\u06e0\u06e4\u06d9\u06d9\u06e7\u06ec\u06e1\u06d8\u06e2\u06d6\u06e1";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 847215033:
                                        // Leaves the switch but stays in stateBlock, so control
                                        // reaches the reset assignment that closes the block.
                                        break dispatchSwitch;
                                    case 1611880225:
                                        step = "\u06e8\u06e2\u06dc\u06da\u06d7\u06dc\u06d8\u06e4\u06e5\u06e1\u06d7\u06d8\u06e5\u06e8\u06e8\u06da\u06e0\u06d7\u06df\u06e0\u06e8\u06d8\u06d8\u06e0\u06df\u06e1\u06d8\u06e7\u06d8\u06d9\u06eb\u06e8\u06e7\u06d8\u06dc\u06da\u06e6\u06d8\u06d7\u06e5\u06d6";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case -842460987:
                        {
                            // Throws NullPointerException when the current element is null.
                            // Otherwise nothing changes and the arm just moves to its next state.
                            Objects.requireNonNull(permission);
                            state = "\u06ec\u06df\u06d8\u06d8\u06e2\u06e8\u06da\u06e4\u06d8\u06d6\u06eb\u06e1\u06ec\u06e5\u06d7\u06db\u06e5\u06e0\u06e0\u06e0\u06d8\u06d7\u06d9\u06dc\u06e1\u06d8\u06e0\u06e8\u06d8\u06d8\u06d7\u06e2\u06d7\u06d9\u06e0\u06e7\u06ec\u06e2\u06e7\u06d9\u06e4\u06dc\u06d8\u06e4\u06db\u06ec";
                            continue;
                        }
                    case -838696961:
                        state = "\u06dc\u06eb\u06d6\u06d8\u06dc\u06e4\u06e5\u06d8\u06d9\u06e6\u06eb\u06e5\u06ec\u06e7\u06eb\u06e5\u06e8\u06d8\u06e7\u06e8\u06e1\u06d8\u06d7\u06e5\u06d7\u06e0\u06ec\u06da\u06eb\u06d8\u06d8\u06e6\u06da\u06e5\u06d8\u06e7\u06e6\u06e8\u06d7\u06e6\u06e0";
                        // Copies secondTwo into secondIndex: 2 if its arm has run, otherwise 0.
                        secondIndex = secondTwo;
                        continue;
                    case -693381697:
                        // Fixed toast literal followed by a state change.
                        ToastUtil2.show("\u6ca1\u6709\u6587\u4ef6\u8bfb\u53d6\u6743\u9650");
                        state = "\u06db\u06df\u06e8\u06d8\u06e2\u06e4\u06e7\u06d6\u06df\u06dc\u06e6\u06e2\u06e6\u06d8\u06df\u06e4\u06e1\u06e8\u06dc\u06e7\u06d8\u06e5\u06d6\u06e5\u06da\u06da\u06e8\u06d8\u06ec\u06e0\u06d9\u06e0\u06df\u06da\u06e5\u06e7\u06d6\u06da\u06e5\u06e6\u06ec\u06d8\u06df\u06ec\u06e5\u06e5\u06d8";
                        continue;
                    case -689478308:
                        state = "\u06e2\u06df\u06d6\u06d8\u06e0\u06e6\u06d6\u06d8\u06ec\u06d6\u06e8\u06d8\u06e6\u06e8\u06e4\u06d7\u06d9\u06d8\u06e1\u06e0\u06ec\u06eb\u06e6\u06eb\u06e8\u06e5\u06dc\u06e0\u06e1\u06eb\u06e6\u06d9\u06e7\u06e8\u06e5\u06ec\u06d9\u06eb\u06e1";
                        // Copies firstFive into firstIndex. With the value 5 the firstIndex switch
                        // takes the same arm as 2.
                        firstIndex = firstFive;
                        continue;
                    case -607366536:
                        // A second switch on the element's hashCode with the same seven values as
                        // the first, but each leads to a different state, and an unmatched value
                        // goes to a state rather than leaving stateBlock. The same element can
                        // therefore enter two separate sets of checks.
                        switch (permission.hashCode()) {
                            case -1888586689:
                                state = "\u06e4\u06d8\u06d7\u06da\u06da\u06e0\u06e5\u06d8\u06e0\u06e8\u06dc\u06d6\u06d8\u06db\u06e8\u06df\u06e6\u06e0\u06e6\u06d8\u06e7\u06d7\u06df\u06e7\u06d7\u06d8\u06d6\u06e6\u06e5\u06d8\u06e0\u06df\u06df\u06d8\u06d7";
                                continue;
                            case -508034306:
                                state = "\u06e4\u06df\u06df\u06e6\u06dc\u06e7\u06d8\u06e7\u06e0\u06ec\u06ec\u06da\u06e1\u06eb\u06d7\u06ec\u06e2\u06d8\u06e5\u06d8\u06d9\u06d9\u06e8\u06d8\u06dc\u06e4\u06d6\u06d8\u06e4\u06e5\u06e8\u06d8\u06e2\u06d6\u06e6\u06d8\u06e2\u06e0\u06d6\u06d8\u06d8\u06e8\u06e7\u06d8";
                                continue;
                            case -406040016:
                                state = "\u06da\u06e0\u06db\u06e5\u06da\u06e4\u06da\u06e7\u06e1\u06e4\u06db\u06e6\u06d8\u06d8\u06dc\u06e6\u06d8\u06eb\u06e1\u06e5\u06d8\u06e7\u06d7\u06eb\u06d7\u06e6\u06dc\u06d7\u06eb\u06e1\u06d8\u06d9\u06eb\u06dc\u06ec\u06d6\u06d7\u06e6\u06e4\u06d9\u06e1\u06e4\u06dc\u06e4\u06ec\u06d9\u06e6\u06e2\u06dc\u06e8\u06d8\u06eb\u06ec\u06e5\u06da\u06dc\u06e2";
                                continue;
                            case -63024214:
                                state = "\u06e2\u06da\u06e8\u06da\u06d6\u06e0\u06e2\u06df\u06db\u06db\u06d9\u06d8\u06db\u06ec\u06db\u06da\u06e6\u06e6\u06d8\u06ec\u06d7\u06e8\u06d8\u06d6\u06e0\u06d8\u06e6\u06e4\u06e6\u06da\u06df\u06da\u06e1\u06ec\u06da\u06ec\u06d8\u06d6\u06d6\u06e1\u06da\u06e7\u06db\u06d8";
                                continue;
                            case 463403621:
                                state = "\u06e8\u06da\u06e1\u06d8\u06df\u06e5\u06eb\u06e7\u06df\u06eb\u06e0\u06e0\u06e6\u06d8\u06d9\u06df\u06e0\u06e7\u06d9\u06e2\u06e0\u06e6\u06e1\u06d8\u06e1\u06e0\u06eb\u06e8\u06ec\u06e4\u06e4\u06da\u06d6\u06d7\u06df\u06e6\u06e1\u06ec\u06e6\u06e6\u06dc\u06e8\u06d8\u06df\u06e1\u06e2\u06d6\u06df\u06e1\u06dc\u06eb\u06e7\u06e5\u06e1\u06e6\u06d8\u06d9\u06e8\u06da";
                                continue;
                            case 1365911975:
                                state = "\u06e1\u06da\u06e1\u06d8\u06d6\u06eb\u06e1\u06d8\u06d9\u06e6\u06e2\u06e4\u06da\u06d8\u06d8\u06e4\u06e5\u06e8\u06eb\u06dc\u06ec\u06e4\u06df\u06e5\u06e0\u06e1\u06d7\u06d7\u06dc\u06eb\u06da\u06e5\u06ec\u06e6\u06e0\u06dc\u06e7\u06d6\u06e8\u06e6\u06d8\u06db\u06e8";
                                continue;
                            case 1831139720:
                                state = "\u06e8\u06e4\u06d9\u06ec\u06e2\u06d6\u06d8\u06e8\u06e2\u06d6\u06d8\u06e4\u06da\u06e6\u06e6\u06e1\u06dc\u06d8\u06df\u06e8\u06e0\u06d8\u06e6\u06d8\u06d6\u06db\u06d8\u06d8\u06e4\u06da\u06eb\u06dc\u06da\u06da\u06e8\u06eb\u06e4\u06ec\u06ec\u06da\u06d8\u06dc\u06e1\u06e1\u06e4\u06e6\u06d8\u06e0\u06d7\u06e6\u06d8\u06e7\u06eb\u06d8\u06ec\u06df\u06d6\u06e5\u06d6";
                                continue;
                            default:
                                state = "\u06eb\u06d9\u06e7\u06e0\u06e4\u06d7\u06d7\u06db\u06e0\u06e0\u06e0\u06dc\u06d9\u06d7\u06e1\u06d7\u06d8\u06d8\u06e0\u06e2\u06e8\u06d8\u06e8\u06e6\u06da\u06d6\u06d8\u06e5\u06df\u06da\u06ec\u06df\u06e0\u06ec\u06d8\u06dc\u06d8";
                                continue;
                        }
                    case -513897942:
                        // Fixed toast, then a new state.
                        ToastUtil2.show("\u76f8\u673a\u6743\u9650\u5df2\u88ab\u7981\u6b62\uff0c\u8bf7\u5728\u5e94\u7528\u7ba1\u7406\u4e2d\u6253\u5f00\u6743\u9650\u6216\u5378\u8f7d\u91cd\u88c5");
                        state = "\u06da\u06df\u06e8\u06d8\u06eb\u06d8\u06d8\u06d8\u06dc\u06da\u06d9\u06e1\u06db\u06e5\u06e5\u06e6\u06e1\u06d8\u06e5\u06e7\u06db\u06e2\u06e7\u06e2\u06e5\u06e6\u06e8\u06d8\u06ec\u06e5\u06e7\u06d8\u06d9\u06e2\u06e2\u06db\u06e0\u06da\u06d9\u06d9\u06e6\u06e6\u06e1\u06d8\u06d6\u06db\u06e7";
                        continue;
                    case -476200762:
                        // Fixed toast, then a new state; its successor is the same string that one
                        // of the grouped transition arms assigns.
                        ToastUtil2.show("\u6ca1\u6709\u4f4d\u7f6e\u6743\u9650");
                        state = "\u06e1\u06da\u06e6\u06d7\u06e2\u06e8\u06d7\u06dc\u06e4\u06e1\u06e5\u06d6\u06d8\u06da\u06e2\u06dc\u06d8\u06da\u06e5\u06e7\u06d8\u06eb\u06d9\u06e2\u06e6\u06d6\u06d9\u06e2\u06e7\u06d8\u06d8\u06d8\u06da\u06dc\u06dc\u06d6\u06d8\u06e8\u06d6\u06e1";
                        continue;
                    case -470753017:
                        // Fixed toast, then a new state.
                        ToastUtil2.show("\u6587\u4ef6\u6743\u9650\u5df2\u88ab\u7981\u6b62\uff0c\u8bf7\u5728\u5e94\u7528\u7ba1\u7406\u4e2d\u6253\u5f00\u6743\u9650\u6216\u5378\u8f7d\u91cd\u88c5");
                        state = "\u06dc\u06eb\u06d6\u06e4\u06d9\u06ec\u06df\u06dc\u06e6\u06e5\u06da\u06d8\u06d8\u06df\u06e6\u06d8\u06d8\u06df\u06e0\u06e1\u06df\u06d9\u06d9\u06eb\u06e6\u06e7\u06d8\u06df\u06e7\u06e0\u06ec\u06e8\u06d7\u06e6\u06db\u06da\u06d8\u06db\u06df";
                        continue;
                    case -417462186:
                        state = "\u06d7\u06d8\u06d8\u06d8\u06eb\u06e5\u06d6\u06d8\u06e5\u06db\u06df\u06d7\u06dc\u06d7\u06d6\u06e6\u06d8\u06da\u06e5\u06e6\u06d8\u06e0\u06e6\u06e1\u06df\u06e1\u06e2\u06e1\u06e0\u06eb\u06dc\u06dc\u06e2";
                        // Copies firstTwo into firstIndex. The firstIndex switch groups 2 with 5.
                        firstIndex = firstTwo;
                        continue;
                    // Sub-machine for the RECORD_AUDIO name, masked with 0x1359e78, with two exits
                    // to mainLoop.
                    case -382832154:
                        {
                            String step = "\u06e1\u06e4\u06e5\u06e0\u06d6\u06d8\u06dc\u06d6\u06e8\u06d8\u06dc\u06e8\u06d9\u06e1\u06e2\u06dc\u06d6\u06da\u06d8\u06db\u06e2\u06df\u06d9\u06e8\u06d8\u06eb\u06e8\u06e1\u06d8\u06d7\u06e8\u06d8\u06ec\u06da\u06d6\u06d6\u06e8\u06d9\u06e5\u06e0\u06d6\u06d6\u06ec\u06da\u06db\u06e5\u06d8\u06ec\u06d6\u06e2\u06db\u06e8\u06e0\u06e2\u06da\u06db";
                            recordAudioA: while (true) {
                                switch (step.hashCode() ^ 0x1359e78) {
                                    case -1869368752:
                                        {
                                            String branch = "\u06da\u06d8\u06d6\u06d8\u06e6\u06d7\u06dc\u06df\u06e5\u06e2\u06e0\u06e2\u06dc\u06eb\u06d8\u06e6\u06d8\u06da\u06e4\u06e8\u06d8\u06e0\u06eb\u06dc\u06d8\u06e6\u06e8\u06df\u06d6\u06e0\u06e2\u06e1\u06e0\u06e8\u06d8\u06dc\u06d7\u06e6\u06d8\u06d7\u06dc\u06e0\u06e5\u06e6\u06db\u06e2\u06d6\u06dc\u06d6\u06ec\u06d6\u06d8\u06df\u06e4\u06da";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0x2ebff211) {
                                                    case -656342062:
                                                        branch = "\u06eb\u06e8\u06e6\u06d8\u06e7\u06dc\u06e8\u06d9\u06d8\u06e7\u06da\u06eb\u06d8\u06d8\u06e5\u06db\u06e7\u06eb\u06ec\u06df\u06df\u06e2\u06d7\u06e2\u06e2\u06d8\u06d6\u06e1\u06d8\u06dc\u06d8\u06e1\u06dc\u06d9\u06e1\u06df\u06e1\u06e5\u06d8\u06dc\u06e5\u06e2\u06e4\u06d8\u06d6\u06e2\u06e6\u06d8\u06db\u06da\u06dc\u06d8";
                                                        continue;
                                                    case -506924315:
                                                        // Exact comparison with the RECORD_AUDIO literal;
                                                        // the result picks one of two innermost strings,
                                                        // each of which routes back to recordAudioA with a
                                                        // different step.
                                                        branch = !permission.equals("android.permission.RECORD_AUDIO")
                                                                ? "\u06e5\u06d9\u06e4\u06e1\u06d7\u06e6\u06e0\u06dc\u06e8\u06d8\u06e1\u06e2\u06d6\u06d8\u06e8\u06e7\u06d8\u06d8\u06e0\u06dc\u06d8\u06d8\u06d8\u06d7\u06dc\u06d8\u06e0\u06d7\u06e2\u06e1\u06df\u06e6\u06d8\u06df\u06dc\u06e1\u06eb\u06d6\u06e0\u06e6\u06e2\u06e6"
                                                                : "\u06e6\u06d6\u06dc\u06db\u06d9\u06d8\u06d8\u06e5\u06e0\u06e0\u06e5\u06e0\u06eb\u06df\u06e8\u06e5\u06e0\u06d8\u06da\u06dc\u06e5\u06d7\u06df\u06e7\u06e4\u06d8\u06d8\u06e8\u06df\u06da";
                                                        continue;
                                                    case -43089717:
                                                        step = "\u06e6\u06df\u06e8\u06d8\u06da\u06e0\u06e8\u06d8\u06dc\u06e1\u06e0\u06d6\u06e2\u06df\u06ec\u06db\u06db\u06e4\u06d7\u06da\u06dc\u06da\u06e1\u06eb\u06df\u06d7\u06e1\u06e7\u06e4\u06ec\u06ec\u06e2\u06dc\u06d8\u06e2\u06e8\u06d8\u06e6\u06d7\u06d6\u06dc\u06d7\u06d6\u06d8\u06e7\u06e1\u06e8\u06d6\u06e8\u06e6\u06e7\u06db\u06e4\u06ec\u06e7\u06d8\u06d8";
                                                        continue recordAudioA;
                                                    case 525061370:
                                                        step = "\u06da\u06e1\u06d8\u06d8\u06e6\u06eb\u06d9\u06e4\u06e4\u06e1\u06e8\u06e7\u06e7\u06db\u06eb\u06e1\u06d8\u06d7\u06d6\u06d8\u06e5\u06d8\u06e8\u06e4\u06e1\u06e8\u06e5\u06e5\u06e1\u06df\u06dc\u06e0";
                                                        continue recordAudioA;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case -1204715328:
                                        // One exit of the audio test to mainLoop.
                                        state = "\u06d9\u06e1\u06d7\u06d9\u06db\u06da\u06df\u06d9\u06db\u06d6\u06d6\u06e8\u06e1\u06e2\u06db\u06e4\u06e1\u06e7\u06e5\u06e4\u06db\u06d8\u06e7\u06db\u06da\u06d9\u06d9\u06e1\u06ec\u06e6\u06e8\u06e8\u06e2\u06e2\u06eb\u06e8\u06da\u06dc\u06d8\u06d8\u06e6\u06df\u06d7";
                                        continue mainLoop;
                                    case 1472726555:
                                        // The second exit, with a different successor state.
                                        state = "\u06e4\u06eb\u06eb\u06dc\u06df\u06ec\u06d7\u06d6\u06e7\u06d8\u06e2\u06da\u06e4\u06e6\u06dc\u06e1\u06d8\u06eb\u06d9\u06ec\u06d8\u06db\u06e8\u06e4\u06e7\u06e8\u06d7\u06e0\u06e1\u06e1\u06da\u06e1\u06e1\u06d6\u06eb\u06e1\u06d8\u06e2\u06d7\u06e1\u06e5\u06d6\u06e7\u06d8";
                                        continue mainLoop;
                                    case 1916078190:
                                        step = "\u06d6\u06e1\u06eb\u06da\u06eb\u06ec\u06dc\u06df\u06e1\u06d8\u06d8\u06dc\u06e8\u06d8\u06d8\u06d7\u06df\u06ec\u06e6\u06dc\u06d8\u06e2\u06e4\u06e7\u06eb\u06e6\u06ec\u06db\u06db\u06ec\u06e6\u06eb";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case -358637371:
                        // Fixed toast, then a new state.
                        ToastUtil2.show("\u4f4d\u7f6e\u6743\u9650\u5df2\u88ab\u7981\u6b62\uff0c\u8bf7\u5728\u5e94\u7528\u7ba1\u7406\u4e2d\u6253\u5f00\u6743\u9650\u6216\u5378\u8f7d\u91cd\u88c5");
                        state = "\u06d8\u06e6\u06dc\u06eb\u06e2\u06d9\u06db\u06db\u06ec\u06e2\u06d9\u06df\u06e7\u06e1\u06e4\u06e6\u06d9\u06e4\u06e5\u06d8\u06df\u06df\u06d6\u06e8\u06d8\u06d6\u06da\u06e1\u06eb\u06e1\u06e8\u06e2\u06e7\u06e8\u06eb\u06d7\u06d7\u06dc\u06e1\u06d8\u06e2\u06d9\u06ec\u06e7\u06d7\u06e2\u06eb\u06e4\u06d9\u06ec\u06d8\u06e6\u06dc";
                        continue;
                    case -338968200:
                        // Stores 2 in firstTwo, readable later through the arm that copies it into
                        // firstIndex.
                        firstTwo = 2;
                        state = "\u06e1\u06d7\u06e4\u06df\u06d6\u06e4\u06da\u06d8\u06e6\u06ec\u06db\u06e1\u06ec\u06e0\u06e8\u06d8\u06e7\u06e7\u06da\u06e7\u06d6\u06d8\u06d8\u06e6\u06da\u06d7\u06e8\u06e1\u06e6\u06dc\u06dc\u06e7\u06e7\u06e6\u06e6\u06d8\u06e8\u06e2\u06e5\u06e0\u06e5\u06dc\u06d8\u06e5\u06e7\u06d8\u06ec\u06da\u06d9\u06e7\u06d6\u06e7\u06d8";
                        continue;
                    // Second fine-location sub-machine. Each of the seven names has two such
                    // tests, one reachable from each group of states.
                    case -332268263:
                        {
                            String step = "\u06dc\u06e1\u06d7\u06e0\u06e6\u06d9\u06ec\u06db\u06e4\u06db\u06e2\u06e0\u06e6\u06e2\u06e4\u06e2\u06e1\u06e7\u06d8\u06d6\u06ec\u06e5\u06d8\u06ec\u06df\u06e6\u06e0\u06e7\u06e6\u06d9\u06df\u06dc\u06e2\u06e4\u06d8\u06d8\u06d6\u06e6\u06d9\u06d7\u06e8\u06e5\u06d8\u06ec\u06ec\u06df\u06e7\u06e1\u06e6\u06d8\u06e4\u06e7\u06dc\u06d8\u06d7\u06df\u06eb\u06d9\u06e8\u06e4";
                            fineLocationB: while (true) {
                                switch (step.hashCode() ^ 0xbf88ad20) {
                                    case -182351544:
                                        step = "\u06e6\u06ec\u06d7\u06e7\u06e7\u06e1\u06d8\u06d9\u06eb\u06d6\u06e2\u06d8\u06d8\u06dc\u06d8\u06e7\u06e2\u06e5\u06e2\u06d7\u06e5\u06e6\u06d8\u06d9\u06e6\u06e5\u06d8\u06e2\u06e6\u06d8\u06ec\u06e7\u06eb\u06df\u06e2\u06e7\u06eb\u06e0\u06e6\u06d7\u06dc\u06e8\u06d8\u06eb\u06d8\u06e8\u06d8\u06dc\u06da\u06d6\u06db\u06e4\u06db";
                                        continue;
                                    case 450070640:
                                        state = "\u06d9\u06dc\u06e2\u06da\u06eb\u06e5\u06d8\u06ec\u06e4\u06dc\u06d8\u06e8\u06e2\u06e8\u06d8\u06e5\u06e5\u06e8\u06d8\u06d7\u06dc\u06ec\u06e5\u06e5\u06e7\u06e6\u06eb\u06da\u06e2\u06e0\u06d9\u06e2\u06d6\u06db\u06d7\u06e2\u06d9\u06d6\u06d7\u06e2\u06db\u06e0\u06e1\u06ec\u06da\u06df\u06e6\u06e6\u06e8\u06e5\u06e4\u06d7\u06e5\u06d8\u06e2\u06d8\u06e1\u06d8";
                                        continue mainLoop;
                                    case 798959567:
                                        state = "\u06db\u06e7\u06e7\u06e1\u06ec\u06d8\u06d8\u06d9\u06d9\u06db\u06df\u06dc\u06da\u06ec\u06db\u06e8\u06d9\u06ec\u06e1\u06e1\u06e8\u06e7\u06e6\u06eb\u06eb\u06e4\u06e5\u06d8\u06e8\u06e6\u06d8\u06e1\u06d9\u06d8\u06d8\u06e0\u06e7\u06da\u06d9\u06e0\u06da\u06dc\u06e0\u06e4\u06eb\u06e1\u06d6\u06d8\u06da\u06e4\u06e4";
                                        continue mainLoop;
                                    case 1128232639:
                                        {
                                            String branch = "\u06da\u06df\u06ec\u06d6\u06e4\u06e8\u06d8\u06dc\u06dc\u06dc\u06d9\u06ec\u06dc\u06d8\u06d6\u06e1\u06d6\u06d9\u06e1\u06e4\u06db\u06dc\u06e6\u06df\u06e7\u06e4\u06d7\u06e8\u06e6\u06d8\u06e8\u06eb\u06db\u06d8\u06e8\u06e7\u06e4\u06d7\u06e6\u06d8\u06eb\u06d8\u06d6\u06d8\u06e6\u06d9\u06ec";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0x70498517) {
                                                    case -958459518:
                                                        // Exact comparison with the fine-location literal,
                                                        // built like the first fine-location test but with
                                                        // its own strings and masks.
                                                        branch = !permission.equals("android.permission.ACCESS_FINE_LOCATION")
                                                                ? "\u06db\u06e5\u06e7\u06d8\u06eb\u06df\u06d9\u06e0\u06d7\u06e4\u06e2\u06db\u06e7\u06dc\u06e8\u06d8\u06d9\u06db\u06eb\u06d7\u06d8\u06e2\u06df\u06e6\u06e6\u06d8\u06db\u06eb\u06e0\u06e7\u06e5\u06e0\u06dc\u06df\u06e8\u06df\u06d7\u06d8\u06da\u06e0\u06eb\u06dc\u06e4\u06d7"
                                                                : "\u06d7\u06e2\u06e4\u06da\u06d6\u06d6\u06d8\u06db\u06d9\u06e2\u06e7\u06df\u06e1\u06d8\u06eb\u06da\u06df\u06e4\u06d6\u06e7\u06e8\u06db\u06e7\u06d8\u06e1\u06da\u06ec\u06da\u06e5\u06e6\u06e0\u06e6\u06d8\u06da\u06eb\u06d9\u06ec\u06e8\u06e4";
                                                        continue;
                                                    case -586549252:
                                                        step = "\u06eb\u06e2\u06da\u06e6\u06e6\u06e5\u06d8\u06e2\u06e0\u06e8\u06d8\u06d8\u06e8\u06ec\u06e6\u06d7\u06eb\u06e1\u06d7\u06e6\u06d8\u06e5\u06e8\u06e4\u06e4\u06d6\u06d9\u06e8\u06e2\u06e8\u06d8\u06d7\u06e6\u06e5\u06db\u06d8\u06da\u06e0\u06e2\u06e7\u06ec\u06d9\u06e8\u06e8\u06e1\u06e4\u06d7\u06d6\u06d8\u06e0\u06e4\u06e6\u06d8\u06e7\u06e0\u06d8\u06e2\u06e2\u06ec";
                                                        continue fineLocationB;
                                                    case -444023362:
                                                        branch = "\u06d6\u06d6\u06e0\u06dc\u06e7\u06d8\u06d8\u06e5\u06e5\u06d8\u06d6\u06e8\u06e6\u06d8\u06d8\u06d6\u06e8\u06ec\u06e5\u06d8\u06eb\u06e1\u06d6\u06d8\u06eb\u06dc\u06d8\u06d9\u06e5\u06d6\u06d6\u06e4\u06dc\u06d8\u06ec\u06e4\u06e4\u06d9\u06e2\u06e2\u06e8\u06ec\u06db\u06e2\u06e6\u06db\u06df\u06e7\u06da\u06d6\u06e7";
                                                        continue;
                                                    case 1034956882:
                                                        step = "\u06e7\u06e4\u06df\u06db\u06d8\u06e5\u06d6\u06e4\u06eb\u06d9\u06db\u06e1\u06e6\u06e8\u06e5\u06d6\u06e6\u06e8\u06da\u06ec\u06e5\u06d6\u06d6\u06d8\u06eb\u06d6\u06e8\u06e2\u06e4\u06e5\u06d8";
                                                        continue fineLocationB;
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
                    case -215835045:
                        // Fixed toast, then a new state.
                        ToastUtil2.show("\u6ca1\u6709\u76f8\u673a\u6743\u9650");
                        state = "\u06ec\u06e2\u06da\u06e8\u06e4\u06e8\u06d8\u06d9\u06db\u06d8\u06e4\u06d8\u06e1\u06d8\u06d9\u06d6\u06e6\u06d8\u06d8\u06ec\u06da\u06da\u06db\u06d8\u06d8\u06e0\u06d9\u06e7\u06e5\u06d8\u06e2\u06e4\u06df\u06e6\u06d8\u06d8\u06d9\u06e0\u06da\u06df\u06df\u06e2\u06e7\u06e5\u06d8\u06e4\u06db\u06e4";
                        continue;
                    case -177525204:
                        state = "\u06e4\u06e5\u06e7\u06dc\u06d8\u06e8\u06db\u06d7\u06e2\u06e8\u06e0\u06e5\u06e8\u06d8\u06ec\u06d6\u06d8\u06e0\u06e1\u06da\u06d7\u06e4\u06db\u06d8\u06e1\u06e1\u06d7\u06e5\u06d8\u06d8\u06e2\u06e1\u06e0\u06dc\u06e6\u06e2";
                        // Copies secondOne into secondIndex: 1 if its arm has run, otherwise 0.
                        secondIndex = secondOne;
                        continue;
                    case -33852779:
                        state = "\u06df\u06eb\u06e1\u06d8\u06d7\u06eb\u06d9\u06eb\u06e4\u06e7\u06e0\u06e1\u06e5\u06db\u06db\u06e5\u06e0\u06ec\u06dc\u06df\u06d6\u06ec\u06d7\u06e8\u06d7\u06d7\u06dc\u06d8\u06ec\u06e1\u06e4\u06e8\u06d8\u06db\u06df\u06d9\u06df\u06da\u06e6\u06e8\u06eb\u06e8\u06d7\u06d9\u06d8\u06e2\u06df";
                        // Copies secondNone into secondIndex. With -1 the secondIndex switch takes
                        // its default arm.
                        secondIndex = secondNone;
                        continue;
                    case 75387619:
                        state = "\u06e2\u06df\u06da\u06e1\u06e0\u06d9\u06d7\u06d7\u06d9\u06da\u06da\u06df\u06e6\u06e7\u06dc\u06d8\u06e0\u06d8\u06ec\u06db\u06dc\u06e7\u06d8\u06e6\u06e4\u06e6\u06d8\u06d6\u06db\u06df\u06e5\u06d9\u06d7\u06df\u06e7\u06e1\u06da\u06e2\u06e6\u06d8\u06e4\u06e1\u06d8\u06e6\u06d6\u06e1\u06d6\u06e4\u06e2\u06d6\u06e7\u06db";
                        // Commits the increment prepared in nextIndex. Any later read of
                        // perms[index] sees the following element.
                        index = nextIndex;
                        continue;
                    case 104518041:
                        {
                            // Second null guard on the current element; like the first, it throws
                            // NullPointerException for a null entry and otherwise only changes
                            // state.
                            Objects.requireNonNull(permission);
                            state = "\u06e0\u06e8\u06e5\u06d8\u06e7\u06db\u06e1\u06d8\u06dc\u06df\u06db\u06e0\u06d8\u06ec\u06d6\u06df\u06ec\u06d6\u06db\u06d9\u06eb\u06db\u06ec\u06e4\u06e8\u06e6\u06d6\u06e0\u06df\u06e5\u06e2\u06d8\u06e2\u06d7\u06e1\u06d8\u06e1\u06df\u06e5\u06d9\u06d7\u06e1\u06d8\u06da\u06e1\u06e4\u06eb\u06e8\u06e8\u06e7\u06dc";
                            continue;
                        }
                    case 161864973:
                        state = "\u06e5\u06e0\u06e0\u06e0\u06e7\u06e8\u06e0\u06db\u06e6\u06dc\u06dc\u06e8\u06d8\u06e6\u06e7\u06dc\u06d8\u06e4\u06d7\u06d7\u06e1\u06d6\u06d8\u06d8\u06d8\u06d6\u06da\u06e7\u06e1\u06d8\u06d9\u06e6\u06e0";
                        // Resets the first selector to 0, which its switch handles together with
                        // 3.
                        firstIndex = 0;
                        continue;
                    case 163302638:
                        // Fixed toast, then a new state.
                        ToastUtil2.show("\u6743\u9650\u5df2\u88ab\u7981\u6b62\uff0c\u8bf7\u5728\u5e94\u7528\u7ba1\u7406\u4e2d\u6253\u5f00\u6743\u9650\u6216\u5378\u8f7d\u91cd\u88c5");
                        state = "\u06e7\u06db\u06d7\u06eb\u06da\u06d8\u06e2\u06eb\u06e5\u06d8\u06eb\u06e6\u06d8\u06dc\u06d9\u06e5\u06d8\u06e6\u06d7\u06e5\u06df\u06e8\u06dc\u06d8\u06e0\u06e5\u06e7\u06e7\u06e7\u06d7\u06e6\u06d9\u06e6\u06d8";
                        continue;
                    // Second RECORD_AUDIO sub-machine, masked with 0xa6675e7a, with its own exits.
                    case 175919348:
                        {
                            String step = "\u06e2\u06ec\u06da\u06e2\u06ec\u06e6\u06e0\u06e0\u06da\u06e1\u06e4\u06d8\u06d8\u06df\u06df\u06da\u06e8\u06e4\u06dc\u06ec\u06e4\u06dc\u06db\u06e8\u06d8\u06e7\u06d9\u06d8\u06da\u06e0\u06e6\u06d8";
                            recordAudioB: while (true) {
                                switch (step.hashCode() ^ 0xa6675e7a) {
                                    case -1181661318:
                                        {
                                            String branch = "\u06e0\u06e8\u06e7\u06d8\u06e4\u06e2\u06d7\u06da\u06e2\u06e1\u06db\u06e6\u06da\u06ec\u06db\u06dc\u06d8\u06db\u06d8\u06dc\u06d8\u06e1\u06da\u06eb\u06da\u06d7\u06df\u06da\u06df\u06e0\u06db\u06d6\u06e2\u06e2\u06e5\u06d8\u06ec\u06eb\u06d7\u06e2\u06e6\u06dc\u06e0\u06e1\u06d8\u06d8\u06eb\u06df\u06d8\u06d8\u06d8\u06e6\u06db\u06d9\u06d7\u06e8\u06e6\u06e4\u06d6\u06d8";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0x70135f5b) {
                                                    case -1187508600:
                                                        step = "\u06d8\u06d6\u06db\u06dc\u06e1\u06e1\u06e1\u06e2\u06e7\u06d9\u06e1\u06da\u06dc\u06dc\u06e6\u06d8\u06d9\u06ec\u06d7\u06e7\u06e6\u06e8\u06d8\u06e6\u06e5\u06d6\u06d6\u06e7\u06e6\u06d8\u06dc\u06d9\u06e1\u06d8";
                                                        continue recordAudioB;
                                                    case 84200490:
                                                        // Exact comparison with the RECORD_AUDIO literal,
                                                        // choosing one of two innermost strings.
                                                        branch = !permission.equals("android.permission.RECORD_AUDIO")
                                                                ? "\u06d9\u06e8\u06e7\u06e8\u06dc\u06d8\u06eb\u06d9\u06e1\u06d8\u06d7\u06e2\u06e4\u06d6\u06ec\u06d7\u06df\u06db\u06e8\u06d8\u06d7\u06df\u06d6\u06d8\u06db\u06d6\u06d8\u06db\u06e6\u06df\u06d6\u06e2\u06e5\u06e1\u06db\u06e1\u06e8\u06e1\u06e5\u06d8\u06dc\u06d8\u06e1\u06d8\u06df\u06d6\u06dc"
                                                                : "\u06d6\u06da\u06d8\u06d8\u06e2\u06e5\u06e5\u06d8\u06da\u06df\u06e5\u06d8\u06d8\u06d9\u06d8\u06e7\u06e0\u06e0\u06e5\u06e7\u06d8\u06e1\u06e4\u06d6\u06d8\u06e8\u06e8\u06e2\u06e8\u06e6\u06d6\u06d8\u06dc\u06d8\u06d8";
                                                        continue;
                                                    case 497825633:
                                                        step = "\u06e8\u06e0\u06e8\u06d8\u06e0\u06e2\u06e5\u06e6\u06d7\u06d8\u06d6\u06ec\u06e7\u06eb\u06e4\u06d6\u06e7\u06e6\u06e6\u06eb\u06e5\u06d7\u06e8\u06e4\u06e2\u06ec\u06db\u06e1\u06e6\u06da\u06d8\u06d7\u06d9\u06e1\u06da\u06e0\u06e7\u06df\u06df\u06eb\u06d7\u06e1\u06d8\u06d7\u06d8\u06d9\u06e0\u06df\u06d8\u06d8\u06ec\u06e1\u06d9\u06d7\u06ec\u06e5";
                                                        continue recordAudioB;
                                                    case 581526345:
                                                        branch = "\u06d7\u06e1\u06df\u06e7\u06eb\u06d6\u06d8\u06e2\u06e1\u06d9\u06e7\u06eb\u06e0\u06e0\u06e0\u06e6\u06d8\u06df\u06e1\u06d9\u06e5\u06db\u06dc\u06d8\u06df\u06e7\u06e4\u06df\u06ec\u06e1\u06d8\u06da\u06df\u06e1\u06dc\u06d9\u06e8\u06d8\u06e4\u06e5\u06d6\u06d6\u06d6\u06d8\u06e0\u06df\u06df";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case -1005916578:
                                        state = "\u06ec\u06df\u06e2\u06db\u06d8\u06e5\u06db\u06d6\u06ec\u06d9\u06d9\u06df\u06e4\u06dc\u06e6\u06d8\u06db\u06db\u06e2\u06da\u06e8\u06ec\u06e5\u06d8\u06e7\u06d8\u06d7\u06d9\u06e0\u06d8\u06e4\u06dc\u06e0\u06e2\u06e5\u06e0";
                                        continue mainLoop;
                                    case -254244498:
                                        step = "\u06d6\u06e6\u06dc\u06d8\u06d8\u06d6\u06e7\u06d8\u06e6\u06da\u06da\u06eb\u06dc\u06d6\u06d8\u06e4\u06e8\u06e6\u06d8\u06e4\u06dc\u06e8\u06d6\u06eb\u06d7\u06e8\u06e5\u06d6\u06df\u06e2\u06da\u06d6\u06e8\u06d8\u06ec\u06e7\u06d6\u06d8\u06df\u06e8\u06ec";
                                        continue;
                                    case 341645538:
                                        state = "\u06e6\u06e0\u06d8\u06d8\u06db\u06dc\u06d7\u06dc\u06db\u06e5\u06d8\u06da\u06d8\u06e4\u06d6\u06eb\u06db\u06e4\u06e7\u06e1\u06e1\u06d6\u06e1\u06d8\u06d9\u06df\u06e7\u06da\u06da\u06db\u06eb\u06da\u06e1\u06d8\u06da\u06e1\u06d6\u06e6\u06e5\u06e5\u06e8\u06d8\u06df\u06d8\u06e7\u06d8\u06e1\u06ec\u06e1\u06d8\u06da\u06e4\u06d8\u06e6\u06eb\u06e0\u06d8\u06d9\u06e6\u06d8";
                                        continue mainLoop;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 188554070:
                        // Stores 6 in secondSix.
                        secondSix = 6;
                        state = "\u06e2\u06d9\u06e6\u06d8\u06d6\u06e5\u06db\u06e0\u06df\u06dc\u06d7\u06e5\u06e6\u06e1\u06d9\u06e2\u06dc\u06d7\u06d6\u06d8\u06e7\u06e7\u06d8\u06da\u06da\u06e2\u06e8\u06e6\u06d9\u06e5\u06d8\u06d8\u06d8\u06eb\u06e0\u06e6\u06d8\u06da\u06d9\u06df";
                        continue;
                    case 253715221:
                        // Stores 5 in secondFive; the secondIndex switch treats 5 like 2.
                        secondFive = 5;
                        state = "\u06d9\u06e0\u06e0\u06eb\u06d6\u06ec\u06eb\u06dc\u06e1\u06e0\u06ec\u06eb\u06ec\u06e1\u06e6\u06e6\u06d6\u06dc\u06dc\u06dc\u06e8\u06e1\u06eb\u06da\u06dc\u06d8\u06d8\u06e5\u06d6\u06e8\u06d9\u06da\u06e7\u06e6\u06e2\u06dc";
                        continue;
                    case 256782575:
                        // Fixed toast, then a new state.
                        ToastUtil2.show("\u6c92\u6709\u83b7\u53d6\u6743\u9650");
                        state = "\u06e7\u06d7\u06eb\u06d6\u06d9\u06e8\u06e1\u06e1\u06e7\u06d6\u06e4\u06db\u06d6\u06e5\u06dc\u06d8\u06d6\u06d6\u06e8\u06d8\u06e1\u06df\u06e0\u06db\u06db\u06d8\u06eb\u06eb\u06e1\u06d8\u06d8\u06dc\u06eb\u06d7\u06df\u06e8\u06d8\u06e5\u06d9\u06db\u06df\u06d8\u06dc\u06d8\u06db\u06da\u06d7\u06d9\u06d6\u06e8\u06da\u06e1\u06dc\u06d8";
                        continue;
                    case 273849862:
                        state = "\u06e4\u06eb\u06e7\u06e8\u06da\u06dc\u06d7\u06eb\u06e8\u06d8\u06d7\u06e7\u06e4\u06e2\u06e0\u06db\u06d6\u06ec\u06db\u06e6\u06e6\u06e1\u06da\u06db\u06df\u06e6\u06d9\u06e2\u06d8\u06e2\u06d6\u06e0\u06ec\u06d7\u06d6\u06d8\u06d9\u06e2\u06e7\u06e6\u06d8\u06df\u06df\u06e6\u06e7\u06db\u06e2\u06da\u06e5\u06d8\u06dc\u06eb\u06e0";
                        // Copies secondThree into secondIndex: 3 if its arm has run, otherwise 0;
                        // the switch handles both 3 and 0 in the same arm.
                        secondIndex = secondThree;
                        continue;
                    // Sub-machine for the READ_EXTERNAL_STORAGE name, masked with 0x8cc5386e.
                    case 332759893:
                        {
                            String step = "\u06e7\u06e2\u06e5\u06d8\u06d7\u06da\u06e6\u06d8\u06ec\u06db\u06e0\u06e1\u06e7\u06d8\u06d8\u06e1\u06e8\u06d8\u06e4\u06d6\u06d8\u06d8\u06ec\u06df\u06db\u06da\u06d9\u06e1\u06e2\u06e6\u06e8\u06dc\u06d8\u06e6\u06d8\u06e0\u06d6\u06d8\u06e8\u06db\u06e0\u06df\u06e5\u06df\u06da\u06d9\u06eb";
                            readStorageA: while (true) {
                                switch (step.hashCode() ^ 0x8cc5386e) {
                                    case -1329166647:
                                        {
                                            String branch = "\u06e1\u06e1\u06e6\u06df\u06da\u06d8\u06d8\u06e1\u06d6\u06da\u06d6\u06d9\u06e4\u06e2\u06e7\u06d8\u06e1\u06d6\u06d6\u06d8\u06e5\u06ec\u06d8\u06e0\u06e6\u06e6\u06d8\u06ec\u06eb\u06e5\u06df\u06eb\u06df";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0xd3921622) {
                                                    case -1902295855:
                                                        step = "\u06e7\u06d6\u06d8\u06e2\u06e7\u06da\u06e6\u06d6\u06da\u06d8\u06dc\u06ec\u06db\u06d9\u06ec\u06e8\u06e0\u06e8\u06db\u06df\u06e2\u06e8\u06da\u06e4\u06eb\u06e0\u06e0\u06db\u06e8\u06d6\u06d9\u06e4\u06d6\u06ec\u06e0\u06e8\u06d8\u06eb\u06db\u06d8\u06d8\u06e4\u06e5\u06d9\u06e4\u06e1\u06e1\u06e6\u06e5\u06e2\u06e0\u06da\u06da\u06d8\u06d9\u06e5";
                                                        continue readStorageA;
                                                    case -770936080:
                                                        step = "\u06e1\u06d8\u06dc\u06e1\u06e5\u06e4\u06e5\u06d6\u06d7\u06eb\u06e4\u06e6\u06d9\u06e1\u06e4\u06d7\u06e1\u06e1\u06d8\u06dc\u06e5\u06e7\u06d8\u06d9\u06da\u06e6\u06e0\u06ec\u06d8\u06d9\u06d7\u06dc\u06d9\u06e4\u06e1\u06e4\u06df\u06e5\u06d8";
                                                        continue readStorageA;
                                                    case 334156673:
                                                        branch = "\u06e8\u06da\u06e7\u06e7\u06e5\u06dc\u06da\u06d8\u06da\u06e7\u06e6\u06e6\u06e0\u06df\u06d8\u06d8\u06db\u06da\u06d7\u06e4\u06db\u06da\u06e7\u06df\u06d8\u06ec\u06e5\u06e7\u06da\u06d9\u06d8\u06d8\u06e5\u06db\u06da\u06e8\u06e4\u06e7";
                                                        continue;
                                                    case 1802594091:
                                                        // Exact comparison with the read-storage literal; a
                                                        // match picks the second string, anything else the
                                                        // first.
                                                        branch = !permission.equals("android.permission.READ_EXTERNAL_STORAGE")
                                                                ? "\u06e8\u06da\u06e6\u06da\u06e1\u06db\u06d8\u06ec\u06db\u06e2\u06d7\u06e7\u06e1\u06df\u06e4\u06eb\u06eb\u06e6\u06d8\u06d7\u06e0\u06e7\u06d6\u06eb\u06db\u06e8\u06db\u06e5\u06d8\u06da\u06d7\u06e1\u06d8\u06e8\u06e7\u06d8\u06e1\u06e5\u06e5\u06d8\u06e0\u06d6\u06e5\u06d8\u06dc\u06e8\u06d9"
                                                                : "\u06dc\u06e2\u06d8\u06e6\u06d7\u06e6\u06e6\u06d6\u06d8\u06e1\u06e1\u06e8\u06d9\u06dc\u06e0\u06db\u06e4\u06db\u06db\u06e4\u06db\u06e2\u06e6\u06e1\u06da\u06e0\u06d6\u06d8\u06db\u06e6\u06e1\u06d8\u06e5\u06e1\u06e0\u06e2\u06d8\u06e6\u06df\u06d7\u06e6\u06d8\u06d6\u06d8\u06d8";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case -580307220:
                                        step = "\u06e1\u06e5\u06e7\u06db\u06db\u06e8\u06eb\u06eb\u06e6\u06d8\u06dc\u06dc\u06e7\u06e6\u06e2\u06df\u06e6\u06e0\u06eb\u06d9\u06e0\u06d9\u06e1\u06e0\u06d9\u06ec\u06df\u06e5\u06e0\u06e1\u06e8\u06d8\u06d6\u06e6\u06d8\u06d8\u06e4\u06d9\u06e4\u06e0\u06e0\u06dc\u06da\u06e2\u06e6";
                                        continue;
                                    case 938824330:
                                        // One exit of the read-storage test to mainLoop.
                                        state = "\u06eb\u06d7\u06d9\u06dc\u06e5\u06d8\u06d8\u06e1\u06e5\u06da\u06e5\u06df\u06e1\u06d6\u06e5\u06d8\u06db\u06db\u06db\u06e0\u06db\u06e1\u06d8\u06e2\u06e6\u06d8\u06da\u06ec\u06e5\u06e8\u06eb\u06e5\u06d8\u06ec\u06eb\u06e8\u06e4\u06e8\u06d6\u06db\u06d9\u06dc\u06da\u06db\u06da\u06e6\u06e6\u06e0\u06eb\u06e1\u06e5\u06d8";
                                        continue mainLoop;
                                    case 999041428:
                                        // The other exit, with a different successor state.
                                        state = "\u06e4\u06e6\u06e0\u06e7\u06e5\u06e7\u06d8\u06db\u06df\u06e7\u06e7\u06e4\u06ec\u06e5\u06da\u06e1\u06d8\u06dc\u06d9\u06eb\u06e1\u06ec\u06dc\u06db\u06db\u06e0\u06ec\u06da\u06e1\u06d8\u06e7\u06ec\u06e5\u06d8\u06d6\u06eb\u06e0\u06e5\u06d8\u06d9\u06e6\u06df\u06e6\u06d8\u06e8\u06e7\u06db";
                                        continue mainLoop;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 356863112:
                        state = "\u06df\u06df\u06e0\u06e6\u06e1\u06e1\u06d8\u06d6\u06e2\u06e6\u06e8\u06e0\u06e5\u06e4\u06df\u06e8\u06e1\u06d8\u06dc\u06eb\u06d8\u06dc\u06e2\u06d6\u06d6\u06db\u06e1\u06e1\u06e2\u06e2\u06e4\u06d8\u06d8\u06d8\u06df\u06e1\u06e5\u06e2\u06df\u06d8\u06d8\u06e1\u06e7\u06dc\u06d8\u06d6\u06dc\u06e6\u06d8\u06da\u06ec\u06d8";
                        continue;
                    case 359236180:
                        // Maps secondIndex to a state with the same grouping as the first
                        // selector. Example: 5 follows the arm for 2 and -1 the default. Every arm
                        // continues, so nothing falls through to the next outer case.
                        switch (secondIndex) {
                            case 0:
                            case 3:
                                state = "\u06db\u06dc\u06d6\u06df\u06d9\u06e6\u06df\u06e7\u06ec\u06e5\u06e4\u06e6\u06d7\u06d7\u06e8\u06d8\u06e6\u06ec\u06d6\u06d8\u06e7\u06d9\u06dc\u06d8\u06e4\u06e8\u06d9\u06e5\u06e1\u06ec\u06d6\u06e7\u06eb";
                                continue;
                            case 1:
                                state = "\u06e7\u06e1\u06d6\u06d6\u06dc\u06e7\u06d8\u06e7\u06e2\u06d6\u06d8\u06d7\u06e2\u06d6\u06e5\u06db\u06e1\u06e5\u06da\u06e5\u06d8\u06e0\u06df\u06e0\u06e8\u06e5\u06d8\u06d8\u06da\u06d6\u06d8\u06db\u06ec\u06e2\u06e8\u06e6\u06e1\u06d8\u06e4\u06dc\u06e8\u06d8\u06d6\u06e0\u06e6\u06d8\u06df\u06e6\u06db\u06e2\u06d7\u06d7\u06d9\u06e7\u06da\u06e8\u06df\u06e6\u06d8\u06e1\u06e1\u06e7\u06d8";
                                continue;
                            case 2:
                            case 5:
                                state = "\u06e8\u06df\u06e7\u06e2\u06db\u06d6\u06d8\u06e8\u06df\u06d9\u06d8\u06e2\u06e5\u06e1\u06ec\u06e7\u06e2\u06e6\u06e1\u06e2\u06e7\u06d8\u06d8\u06dc\u06da\u06eb\u06e5\u06e8\u06ec\u06e6\u06d9\u06e6\u06ec\u06e4\u06ec\u06df\u06ec\u06e0\u06db\u06da\u06e6\u06d7\u06e2";
                                continue;
                            case 4:
                                state = "\u06db\u06e2\u06dc\u06d8\u06eb\u06e7\u06da\u06dc\u06ec\u06d8\u06d8\u06ec\u06df\u06e6\u06db\u06e1\u06d6\u06d8\u06d8\u06d6\u06e6\u06ec\u06e8\u06d6\u06d6\u06da\u06df\u06d7\u06da\u06d6\u06d8\u06d7\u06e5\u06d9\u06e4\u06e5\u06e1\u06d8\u06d6\u06d8\u06ec\u06dc\u06ec\u06e5\u06e4\u06d7\u06df\u06e1\u06db\u06ec\u06e1\u06d7\u06d6\u06e2\u06e4\u06e1\u06d8\u06d8\u06db\u06e8";
                                continue;
                            case 6:
                                state = "\u06e1\u06ec\u06e5\u06d8\u06db\u06e0\u06df\u06e4\u06e4\u06db\u06d8\u06d8\u06d7\u06d8\u06e6\u06e1\u06d8\u06eb\u06e4\u06dc\u06e0\u06e6\u06e8\u06ec\u06df\u06e1\u06e8\u06e7\u06df\u06ec\u06dc\u06e6\u06d8\u06e5\u06e7\u06ec\u06e2\u06d8\u06db";
                                continue;
                            default:
                                state = "\u06e7\u06da\u06d9\u06d8\u06d6\u06e0\u06e5\u06d9\u06db\u06e0\u06e2\u06e5\u06d8\u06e0\u06da\u06d6\u06e5\u06df\u06d6\u06e6\u06e6\u06d8\u06d8\u06e5\u06d9\u06eb\u06e6\u06d8\u06d6\u06d7\u06da\u06db\u06e1\u06e8\u06e4\u06db\u06e4\u06df\u06df\u06e4\u06da\u06da\u06d6\u06e7\u06e4\u06d6\u06e1\u06d8\u06e5\u06d8";
                                continue;
                        }
                    case 554169853:
                        // Stores 1 in firstOne.
                        firstOne = 1;
                        state = "\u06e7\u06d8\u06e8\u06db\u06d6\u06dc\u06e8\u06ec\u06dc\u06d8\u06d6\u06df\u06e0\u06da\u06d7\u06e1\u06d8\u06db\u06e1\u06d7\u06ec\u06df\u06dc\u06d8\u06d8\u06e8\u06e1\u06d8\u06da\u06e2\u06dc\u06dc\u06da\u06d6\u06d8\u06e8\u06d6\u06e5\u06d8\u06dc\u06e6\u06e1\u06d8\u06e4\u06e4\u06e2\u06e8\u06ec\u06d8\u06e6\u06db\u06d9\u06e0\u06d9\u06e6\u06d8";
                        continue;
                    case 661315378:
                        state = "\u06db\u06e5\u06db\u06d9\u06dc\u06dc\u06d8\u06e0\u06e7\u06e7\u06db\u06df\u06e8\u06db\u06e6\u06e1\u06e8\u06da\u06d8\u06d8\u06e0\u06df\u06db\u06d7\u06e8\u06e0\u06e1\u06d8\u06e1\u06d8\u06d6\u06e7\u06d9\u06eb\u06d9\u06eb\u06e5\u06e2\u06db\u06e4\u06d7\u06d6\u06db\u06d7\u06d8";
                        // Resets the second selector to 0, which its switch groups with 3.
                        secondIndex = 0;
                        continue;
                    case 690943787:
                        // Reads the element at index. index must lie in 0 to perms.length - 1 or
                        // the read throws ArrayIndexOutOfBoundsException; the index < count
                        // sub-machine is the bound check in this method.
                        permission = perms[index];
                        state = "\u06d8\u06e0\u06d8\u06d8\u06e0\u06e6\u06e1\u06e5\u06d7\u06d6\u06d8\u06e6\u06e8\u06ec\u06e8\u06db\u06e8\u06d8\u06d6\u06e2\u06da\u06e0\u06d9\u06e7\u06e2\u06d8\u06db\u06e8\u06d8\u06d9\u06d8\u06eb\u06e5\u06d8";
                        continue;
                    case 695468293:
                        // The only return statement in checkPermissions; every other way out is an
                        // exception.
                        return;
                    case 735614001:
                        state = "\u06d8\u06df\u06d6\u06e4\u06e8\u06e6\u06d8\u06e7\u06da\u06df\u06eb\u06dc\u06db\u06d9\u06e8\u06df\u06d7\u06e6\u06e5\u06d8\u06e7\u06eb\u06eb\u06e1\u06e8\u06e7\u06e1\u06e2\u06e2\u06e8\u06e1\u06d8\u06df\u06db\u06e7\u06eb\u06e6\u06d9\u06e5\u06e5\u06d6\u06d8\u06d8\u06d8\u06d8\u06d8\u06eb\u06d9\u06e2\u06e0\u06e6\u06e2\u06e7\u06e1\u06d8\u06d8\u06e7\u06e2\u06ec";
                        continue;
                    case 739322561:
                        state = "\u06db\u06e6\u06e8\u06d8\u06eb\u06e0\u06db\u06e7\u06dc\u06db\u06e1\u06e5\u06d8\u06d9\u06e8\u06e5\u06d8\u06da\u06db\u06dc\u06df\u06dc\u06e7\u06d8\u06df\u06d6\u06df\u06eb\u06e6\u06dc\u06d8\u06d9\u06dc\u06d6\u06df\u06e2\u06e6\u06d8\u06e7\u06e0\u06ec";
                        // Copies firstSix into firstIndex: 6 if its arm has run, otherwise 0.
                        firstIndex = firstSix;
                        continue;
                    case 766737159:
                        state = "\u06d9\u06dc\u06df\u06df\u06e8\u06e6\u06d8\u06e8\u06e7\u06dc\u06d8\u06db\u06e8\u06e5\u06d8\u06e0\u06d9\u06dc\u06e0\u06d9\u06d6\u06d8\u06e1\u06d7\u06dc\u06db\u06df\u06e6\u06db\u06dc\u06e4\u06da\u06d6\u06eb\u06ec\u06ec\u06e4\u06e4\u06ec\u06e2\u06dc\u06d6\u06e2\u06df\u06e0\u06e8\u06d8\u06e0\u06db\u06d8\u06e4\u06df\u06da\u06e0\u06e4\u06e8\u06e6\u06d8\u06e1";
                        // Copies secondSix into secondIndex: 6 if its arm has run, otherwise 0.
                        secondIndex = secondSix;
                        continue;
                    case 892420020:
                        // Stores 1 in secondOne.
                        secondOne = 1;
                        state = "\u06db\u06e1\u06e1\u06e4\u06d6\u06d8\u06d8\u06e4\u06ec\u06e5\u06d8\u06df\u06db\u06e5\u06e1\u06dc\u06d7\u06e7\u06e5\u06e6\u06e6\u06ec\u06d6\u06d9\u06e1\u06d7\u06d6\u06df\u06ec\u06e8\u06e2\u06e8\u06d8\u06e1\u06eb\u06e0\u06d9\u06e8\u06e7\u06d8";
                        continue;
                    // Sub-machine for the WRITE_EXTERNAL_STORAGE name, masked with 0x234ca854.
                    case 1015983705:
                        {
                            String step = "\u06da\u06ec\u06d6\u06d6\u06da\u06d8\u06d8\u06d7\u06e2\u06e4\u06e1\u06e6\u06db\u06e5\u06e6\u06e0\u06e1\u06e5\u06dc\u06db\u06dc\u06dc\u06d7\u06e1\u06df\u06da\u06e4\u06da\u06eb\u06e4\u06ec\u06e1\u06e6\u06dc\u06ec\u06e5\u06d8";
                            writeStorageA: while (true) {
                                switch (step.hashCode() ^ 0x234ca854) {
                                    case -511974942:
                                        step = "\u06d9\u06e8\u06df\u06d9\u06d9\u06dc\u06d8\u06e2\u06db\u06d9\u06e8\u06d7\u06e8\u06d8\u06d6\u06da\u06e2\u06db\u06e0\u06e6\u06e4\u06d9\u06eb\u06db\u06ec\u06eb\u06e6\u06e8\u06eb\u06e7\u06db\u06e6\u06d8";
                                        continue;
                                    case 295528727:
                                        {
                                            String branch = "\u06d6\u06ec\u06d8\u06e6\u06ec\u06dc\u06d8\u06d7\u06eb\u06dc\u06d8\u06e0\u06d7\u06df\u06d7\u06e2\u06da\u06d9\u06e8\u06eb\u06ec\u06e1\u06e7\u06d8\u06eb\u06d9\u06d8\u06d8\u06da\u06e0\u06e1\u06d8\u06e0\u06e1\u06d8\u06e6\u06d6\u06df\u06e0\u06e6\u06dc\u06d7\u06eb\u06e8\u06d7\u06eb\u06e7";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0x89c99e9d) {
                                                    case -1684832230:
                                                        step = "\u06e8\u06e2\u06e5\u06db\u06df\u06eb\u06e1\u06d8\u06d6\u06d8\u06dc\u06d9\u06e6\u06d8\u06e0\u06e2\u06e8\u06db\u06e7\u06dc\u06e0\u06eb\u06d8\u06d8\u06eb\u06e8\u06e7\u06e2\u06e1\u06e0\u06d9\u06df\u06e5\u06d8\u06e0\u06e6\u06e7\u06d8\u06d6\u06d8\u06e6\u06d8\u06d8\u06e1\u06e0\u06e1\u06d8\u06ec";
                                                        continue writeStorageA;
                                                    case 1538059926:
                                                        // Exact comparison with the write-storage literal,
                                                        // choosing one of two innermost strings.
                                                        branch = !permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")
                                                                ? "\u06ec\u06da\u06e6\u06d8\u06d7\u06dc\u06dc\u06d8\u06e8\u06e4\u06db\u06e5\u06d8\u06e8\u06d9\u06e7\u06e5\u06e1\u06d9\u06e8\u06d9\u06eb\u06db\u06e0\u06e7\u06d6\u06d8\u06da\u06db\u06e8\u06db\u06e6\u06e2\u06dc\u06e4\u06d9\u06e4\u06d6\u06d6\u06e2\u06dc\u06df\u06d8\u06d9\u06e2\u06e0\u06d7\u06dc\u06e1\u06d8\u06df\u06d9\u06e2\u06dc\u06d7\u06e8"
                                                                : "\u06eb\u06da\u06e8\u06d8\u06df\u06e5\u06df\u06eb\u06e4\u06e8\u06d9\u06e1\u06d8\u06e7\u06e5\u06ec\u06e8\u06d8\u06e8\u06d8\u06d6\u06e0\u06e2\u06d6\u06da\u06ec\u06eb\u06dc\u06d9\u06d6\u06d6\u06d6\u06d8\u06e7\u06eb\u06e0\u06ec\u06e4\u06e1\u06d8\u06eb\u06d9\u06e5\u06e8\u06ec\u06e8\u06d8";
                                                        continue;
                                                    case 1554043535:
                                                        step = "\u06da\u06e8\u06e7\u06d8\u06e8\u06d7\u06e6\u06ec\u06e6\u06d8\u06ec\u06d8\u06e5\u06e5\u06e1\u06eb\u06db\u06da\u06e6\u06d8\u06d7\u06da\u06d6\u06d8\u06e4\u06db\u06e8\u06e2\u06d8\u06d9\u06d6\u06d8\u06dc";
                                                        continue writeStorageA;
                                                    case 2007569597:
                                                        branch = "\u06ec\u06d9\u06e8\u06d8\u06e2\u06e8\u06db\u06ec\u06d6\u06d7\u06eb\u06eb\u06d8\u06d8\u06e5\u06df\u06d8\u06d8\u06da\u06e6\u06e5\u06d8\u06ec\u06d8\u06e1\u06d8\u06d8\u06d8\u06e7\u06e5\u06e4\u06e8\u06db\u06d7\u06e1";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 783812193:
                                        // One exit of the write-storage test.
                                        state = "\u06e7\u06d7\u06e2\u06d7\u06d6\u06ec\u06ec\u06df\u06dc\u06d8\u06e4\u06df\u06d8\u06d8\u06e4\u06df\u06ec\u06e2\u06e4\u06e0\u06e0\u06eb\u06df\u06e5\u06eb\u06ec\u06db\u06e8\u06e1\u06db\u06e2\u06e1\u06d8\u06df\u06df\u06df\u06d7\u06db\u06e1\u06e7\u06d9\u06e8\u06da";
                                        continue mainLoop;
                                    case 1772115910:
                                        // The other exit, with a different successor state.
                                        state = "\u06da\u06d7\u06d7\u06e8\u06e4\u06e6\u06e5\u06eb\u06df\u06ec\u06db\u06dc\u06e5\u06d8\u06e7\u06eb\u06e8\u06dc\u06d8\u06dc\u06df\u06e2\u06e1\u06e8\u06e4\u06e2\u06d8\u06e6\u06e6\u06dc\u06d8\u06dc\u06e0\u06db\u06e0\u06ec\u06e1\u06d8\u06d8\u06dc\u06e7\u06d8\u06e8\u06dc\u06d6";
                                        continue mainLoop;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 1068228899:
                        state = "\u06dc\u06e1\u06e7\u06d8\u06e8\u06ec\u06d8\u06d7\u06db\u06e0\u06e5\u06e8\u06ec\u06e2\u06e6\u06e7\u06d8\u06e8\u06e0\u06e8\u06e1\u06df\u06df\u06e8\u06e4\u06eb\u06df\u06eb\u06e1\u06d8\u06e7\u06e6\u06e8\u06d8\u06e1\u06dc\u06e5\u06d8\u06e4\u06e6\u06e7\u06e7\u06e8\u06e8\u06d8\u06e1\u06ec\u06dc\u06d8\u06e6\u06df\u06dc\u06d8\u06d6\u06d8\u06e7\u06e8\u06e8\u06d9\u06e1\u06e1\u06e4";
                        // Copies firstFour into firstIndex; the value 4 has its own arm in the
                        // selector switch.
                        firstIndex = firstFour;
                        continue;
                    case 1093474050:
                        // Stores 2 in secondTwo; the secondIndex switch treats 2 like 5.
                        secondTwo = 2;
                        state = "\u06eb\u06e7\u06e2\u06eb\u06d8\u06da\u06e4\u06e5\u06db\u06e0\u06dc\u06e6\u06df\u06e1\u06e5\u06d8\u06dc\u06da\u06e2\u06e5\u06d7\u06db\u06db\u06db\u06e7\u06e2\u06d9\u06df\u06e8\u06d6\u06df\u06d8\u06d9\u06d9\u06e0\u06e1\u06dc\u06d8\u06d6\u06df\u06e1\u06e7\u06eb";
                        continue;
                    // Sub-machine for the BLUETOOTH_ADMIN name, masked with 0x78f660c3.
                    case 1128227225:
                        {
                            String step = "\u06d9\u06e6\u06e7\u06e6\u06db\u06e7\u06d6\u06e8\u06e7\u06d8\u06d9\u06db\u06df\u06da\u06e6\u06e5\u06d8\u06e0\u06df\u06e2\u06ec\u06ec\u06d6\u06d7\u06e4\u06d6\u06d8\u06e0\u06e0\u06da\u06e2\u06eb\u06e1\u06d7\u06e4\u06e6\u06d6\u06e1\u06db\u06e7\u06dc\u06e5\u06df\u06e8\u06d8";
                            bluetoothA: while (true) {
                                switch (step.hashCode() ^ 0x78f660c3) {
                                    case -2042060845:
                                        state = "\u06d9\u06d6\u06eb\u06db\u06e4\u06eb\u06e4\u06e1\u06e7\u06d8\u06da\u06eb\u06dc\u06d8\u06df\u06ec\u06ec\u06e0\u06e7\u06ec\u06e8\u06dc\u06dc\u06d7\u06da\u06da\u06d6\u06e0\u06eb\u06db\u06db\u06e5\u06df\u06e2\u06df\u06d8\u06e0\u06e5\u06d8\u06d8\u06e1\u06e0\u06df\u06d9\u06e6\u06d6\u06e7\u06e5\u06e4\u06e6\u06e5\u06e8\u06d9\u06e5\u06db\u06e2\u06ec";
                                        continue mainLoop;
                                    case -1666237964:
                                        {
                                            String branch = "\u06e0\u06d7\u06e6\u06e8\u06dc\u06d8\u06d6\u06e6\u06e7\u06d9\u06df\u06db\u06db\u06e4\u06e6\u06db\u06df\u06d8\u06d8\u06d9\u06df\u06e6\u06d6\u06d9\u06e0\u06eb\u06d9\u06e1\u06ec\u06d7\u06e1\u06e2\u06eb\u06d8\u06d8\u06e8\u06e0\u06e5\u06d8\u06d7\u06e4\u06e1\u06d8\u06ec\u06e1\u06e0";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0x75ae91f8) {
                                                    case -2047620072:
                                                        branch = "\u06d7\u06e2\u06e0\u06eb\u06df\u06db\u06da\u06d9\u06d9\u06e6\u06db\u06e8\u06d8\u06d9\u06da\u06df\u06d8\u06df\u06e6\u06d8\u06e5\u06d8\u06d9\u06d7\u06e1\u06ec\u06e8\u06dc\u06ec\u06eb\u06e5\u06e8\u06df\u06da\u06d9\u06db\u06d8\u06e1\u06d8\u06dc\u06eb\u06db\u06da\u06e7\u06e8\u06d8\u06e4\u06e0\u06e1\u06d8\u06ec\u06e6\u06e6\u06d8\u06da\u06e0\u06e4\u06e0\u06d6\u06e8";
                                                        continue;
                                                    case -1027536770:
                                                        step = "\u06db\u06e2\u06da\u06eb\u06d8\u06e1\u06d8\u06df\u06e1\u06dc\u06d9\u06e4\u06e5\u06db\u06e7\u06e4\u06e2\u06dc\u06e8\u06e5\u06db\u06d6\u06d8\u06e4\u06df\u06ec\u06dc\u06e0\u06e1\u06d7\u06e2";
                                                        continue bluetoothA;
                                                    case 1523266845:
                                                        // Exact comparison with the BLUETOOTH_ADMIN literal;
                                                        // any other string, or a differently cased one,
                                                        // takes the first value.
                                                        branch = !permission.equals("android.permission.BLUETOOTH_ADMIN")
                                                                ? "\u06eb\u06d7\u06d6\u06d8\u06eb\u06e5\u06e8\u06ec\u06d6\u06e4\u06e0\u06d8\u06dc\u06d6\u06ec\u06d6\u06e2\u06ec\u06e8\u06e6\u06d8\u06d6\u06df\u06d8\u06d8\u06d9\u06da\u06e8\u06d8\u06d9\u06e7\u06e2"
                                                                : "\u06e1\u06df\u06e6\u06d8\u06d9\u06da\u06e1\u06d8\u06d7\u06e0\u06e8\u06d8\u06db\u06df\u06e1\u06d8\u06e4\u06db\u06e5\u06d8\u06d6\u06d6\u06ec\u06e0\u06d6\u06e5\u06e5\u06e2\u06d7\u06d7\u06d8\u06d8\u06dc\u06e4\u06e6\u06d8\u06ec\u06eb\u06e1\u06d8\u06d6\u06d7\u06d8\u06e5\u06e8\u06dc\u06d8\u06e1\u06d8\u06db";
                                                        continue;
                                                    case 1712566972:
                                                        step = "\u06e0\u06d7\u06e8\u06d8\u06d6\u06d8\u06db\u06da\u06e6\u06d9\u06dc\u06e2\u06df\u06e1\u06d7\u06e7\u06e8\u06e7\u06e7\u06e8\u06e0\u06d8\u06e5\u06d6\u06df\u06df\u06ec\u06dc\u06ec\u06eb\u06e6\u06d8\u06dc\u06e5\u06e7\u06e0\u06e5\u06da\u06e2\u06e1\u06d6\u06d8\u06e2\u06e8\u06d9\u06df\u06e7\u06e8\u06d8\u06d7\u06d8\u06e7";
                                                        continue bluetoothA;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case -53140010:
                                        state = "\u06e2\u06df\u06e8\u06d8\u06d7\u06db\u06da\u06e7\u06e7\u06e6\u06ec\u06dc\u06d8\u06d8\u06d7\u06e7\u06e7\u06ec\u06e0\u06eb\u06df\u06dc\u06d6\u06e0\u06e5\u06d7\u06e0\u06dc\u06eb\u06e7\u06dc\u06d8\u06db\u06ec\u06d6\u06e8\u06e0\u06e4\u06e7\u06d7\u06d9\u06e6\u06e1\u06e7\u06ec\u06dc\u06d6\u06d8\u06e4\u06d8\u06e5\u06d8\u06db\u06e8\u06d8\u06e1\u06e0\u06e1";
                                        continue mainLoop;
                                    case 1428182655:
                                        step = "\u06eb\u06d6\u06e7\u06da\u06e6\u06d6\u06e6\u06e8\u06d7\u06dc\u06d9\u06e4\u06df\u06e1\u06e7\u06e0\u06db\u06e7\u06eb\u06e6\u06e0\u06e5\u06d9\u06e7\u06df\u06d6\u06d7\u06d6\u06e8\u06dc\u06d8\u06d8\u06ec\u06d7\u06e0\u06e7\u06e1\u06d8\u06eb\u06ec\u06e5\u06d8\u06d9\u06e5\u06e2\u06e8\u06d6\u06e7\u06d8\u06db\u06e7\u06e8\u06d8";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    // Second write-storage sub-machine, masked with 0xd9eb310b and with its own
                    // two exits.
                    case 1151138200:
                        {
                            String step = "\u06d6\u06e5\u06dc\u06d8\u06d8\u06db\u06e6\u06da\u06e1\u06d9\u06db\u06e2\u06d6\u06d8\u06db\u06e5\u06e8\u06e7\u06db\u06df\u06e7\u06e7\u06e1\u06eb\u06d6\u06e6\u06e7\u06e4\u06e4\u06e2\u06e6\u06e5\u06d9\u06d6\u06e2\u06e2\u06ec";
                            writeStorageB: while (true) {
                                switch (step.hashCode() ^ 0xd9eb310b) {
                                    case -966553163:
                                        state = "\u06d8\u06df\u06e2\u06e7\u06ec\u06d7\u06dc\u06e5\u06e5\u06da\u06e7\u06e0\u06d6\u06ec\u06e6\u06d8\u06e8\u06da\u06d7\u06e8\u06d7\u06df\u06e1\u06da\u06dc\u06d8\u06e8\u06dc\u06e6\u06e2\u06df\u06e2\u06ec\u06e7\u06d8\u06d9\u06da\u06da";
                                        continue mainLoop;
                                    case 626945768:
                                        step = "\u06e0\u06db\u06df\u06dc\u06e5\u06e5\u06e7\u06dc\u06e5\u06e7\u06da\u06e5\u06df\u06e2\u06df\u06e8\u06d9\u06e2\u06ec\u06e6\u06e5\u06d6\u06d6\u06e8\u06d8\u06e1\u06dc\u06e8\u06d9\u06dc\u06e7\u06e8\u06da\u06e5\u06d8\u06d6\u06e7\u06d6\u06df\u06e6\u06e8\u06d8\u06d9\u06ec\u06e5";
                                        continue;
                                    case 811062517:
                                        state = "\u06df\u06e1\u06e8\u06d8\u06ec\u06dc\u06d7\u06e5\u06e7\u06e1\u06d8\u06ec\u06d9\u06d6\u06d8\u06d9\u06dc\u06ec\u06d6\u06e1\u06d8\u06d8\u06e8\u06ec\u06e4\u06d8\u06e6\u06d8\u06d8\u06dc\u06eb\u06e2\u06ec\u06d7\u06e6\u06e6\u06e7\u06e6\u06dc\u06d6\u06e5\u06d8\u06db\u06e2\u06e6\u06d8\u06d8\u06e0\u06da\u06d7\u06e7\u06e7\u06e2\u06e5\u06e8\u06d8";
                                        continue mainLoop;
                                    case 2053896736:
                                        {
                                            String branch = "\u06da\u06d8\u06e6\u06d8\u06d9\u06db\u06d6\u06ec\u06d9\u06e8\u06d8\u06e0\u06e0\u06eb\u06e1\u06d8\u06e5\u06d8\u06e7\u06e0\u06ec\u06df\u06e8\u06e7\u06d9\u06e2\u06e8\u06d8\u06da\u06e1\u06d9\u06e1\u06d6\u06e8\u06d8\u06d6\u06e4\u06e8\u06d8\u06eb\u06d9\u06eb\u06e0\u06e6\u06e1\u06d8\u06df";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0xafd11c09) {
                                                    case -1035810133:
                                                        // Exact comparison with the write-storage literal
                                                        // again, built like the first one.
                                                        branch = !permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")
                                                                ? "\u06d9\u06e6\u06e7\u06d8\u06e6\u06d9\u06e0\u06db\u06e8\u06e6\u06d8\u06d6\u06ec\u06e7\u06e7\u06dc\u06d8\u06e5\u06e7\u06e1\u06d6\u06e2\u06dc\u06e2\u06d9\u06e5\u06e0\u06db\u06e7\u06e8\u06d6\u06dc"
                                                                : "\u06e1\u06df\u06e6\u06d9\u06dc\u06d9\u06e1\u06e8\u06e2\u06e8\u06eb\u06dc\u06df\u06d8\u06d9\u06e7\u06e6\u06d7\u06e1\u06dc\u06df\u06df\u06eb\u06e4\u06e8\u06e8\u06e1\u06e6\u06df\u06e2\u06db\u06db\u06d8\u06d8\u06e5\u06d9\u06eb\u06e5\u06e0\u06e8\u06d9\u06d8\u06df\u06e2\u06e5\u06d6";
                                                        continue;
                                                    case -54902080:
                                                        step = "\u06db\u06d6\u06dc\u06d7\u06d8\u06e7\u06d8\u06d6\u06e6\u06db\u06d9\u06e1\u06e7\u06d8\u06db\u06d6\u06db\u06e6\u06e1\u06d8\u06d8\u06e6\u06eb\u06e8\u06e1\u06e7\u06e2\u06e5\u06d7\u06df\u06e5\u06d9\u06e2\u06d7\u06ec\u06df\u06d6\u06d9\u06df\u06e7\u06e7\u06d7\u06ec\u06e4\u06dc";
                                                        continue writeStorageB;
                                                    case 586227510:
                                                        branch = "\u06e4\u06d6\u06e8\u06e0\u06d6\u06d8\u06eb\u06dc\u06e8\u06e8\u06d9\u06db\u06e7\u06e1\u06d8\u06d8\u06d8\u06eb\u06d9\u06e0\u06e8\u06d8\u06df\u06d7\u06dc\u06d9\u06d7\u06e5\u06e5\u06da\u06e5\u06d8\u06e4\u06df\u06e6\u06d8\u06e2\u06e2\u06e8\u06d8\u06dc\u06ec\u06e1\u06d8\u06dc\u06eb\u06d7\u06e1\u06e8\u06d6\u06dc\u06ec\u06d9\u06db\u06e8\u06db\u06d7\u06e2";
                                                        continue;
                                                    case 1794211520:
                                                        step = "\u06da\u06e6\u06e6\u06da\u06e1\u06dc\u06d8\u06db\u06dc\u06db\u06eb\u06eb\u06e6\u06d8\u06eb\u06e4\u06d9\u06da\u06dc\u06dc\u06d8\u06e7\u06e2\u06da\u06d8\u06da\u06e6\u06d8\u06dc\u06e4\u06e7\u06e1\u06d9\u06dc\u06d8\u06e2\u06d6\u06e2\u06e8\u06e2\u06d7";
                                                        continue writeStorageB;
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
                    case 1248086579:
                        state = "\u06d8\u06df\u06eb\u06e0\u06dc\u06d6\u06d9\u06e8\u06d6\u06d6\u06e4\u06d6\u06dc\u06ec\u06e8\u06d8\u06e0\u06d7\u06dc\u06d8\u06e1\u06e4\u06ec\u06db\u06e5\u06d8\u06e4\u06d8\u06d7\u06eb\u06e8\u06d9\u06e5\u06e1\u06dc\u06e6\u06ec\u06dc\u06df\u06e7\u06e8\u06d8\u06e4\u06d7\u06db";
                        // Sets the position to the first entry; together with count this frames
                        // the range of perms that the index < count test allows.
                        index = 0;
                        continue;
                    case 1291765565:
                        // Fixed toast, then a new state.
                        ToastUtil2.show("\u6c92\u6709\u84dd\u7259\u6743\u9650");
                        state = "\u06e7\u06d8\u06e1\u06e6\u06d7\u06d6\u06e0\u06d8\u06e4\u06e6\u06ec\u06d7\u06e6\u06da\u06d6\u06df\u06e7\u06db\u06e6\u06e5\u06eb\u06d6\u06e7\u06e7\u06e5\u06d8\u06d9\u06eb\u06e6\u06d8\u06e8\u06d9\u06e5\u06d7\u06da\u06ec\u06e5\u06d7\u06e2\u06d6\u06dc\u06df";
                        continue;
                    case 1377610110:
                        state = "\u06d6\u06dc\u06e6\u06d8\u06e7\u06e7\u06d8\u06df\u06d7\u06d7\u06e8\u06d8\u06ec\u06eb\u06ec\u06db\u06e6\u06e6\u06da\u06ec\u06e6\u06e8\u06da\u06d9\u06d7\u06eb\u06d8\u06e1\u06d9\u06da\u06da\u06eb\u06d8\u06e0\u06d9\u06e0\u06d6\u06db\u06ec\u06d6\u06d8\u06d6\u06d8\u06eb\u06da\u06eb\u06d7\u06e2\u06d9";
                        // Copies firstNone into firstIndex: -1 if its arm has run, which sends the
                        // selector switch to default; otherwise 0.
                        firstIndex = firstNone;
                        continue;
                    // Second BLUETOOTH_ADMIN sub-machine, masked with 0xa7951fb4.
                    case 1433274281:
                        {
                            String step = "\u06e2\u06d6\u06d8\u06e8\u06e8\u06e7\u06d8\u06df\u06df\u06e1\u06d6\u06ec\u06e6\u06d8\u06eb\u06d6\u06e2\u06e4\u06e5\u06e6\u06d8\u06db\u06e7\u06dc\u06d8\u06eb\u06dc\u06df\u06d8\u06d8\u06db\u06e5\u06e0\u06d7\u06d9\u06e0\u06e6\u06d7\u06da\u06d6\u06d7\u06d7\u06e6\u06d8\u06e2\u06e0\u06db\u06db\u06e5\u06d8\u06d6\u06ec\u06db";
                            bluetoothB: while (true) {
                                switch (step.hashCode() ^ 0xa7951fb4) {
                                    case -987111873:
                                        state = "\u06e0\u06e5\u06df\u06eb\u06e5\u06e8\u06d8\u06e5\u06dc\u06e7\u06d8\u06e2\u06e8\u06e4\u06d6\u06e2\u06d8\u06dc\u06e8\u06d6\u06d8\u06e2\u06e2\u06e5\u06d9\u06e5\u06db\u06e7\u06d6\u06dc\u06e6\u06dc\u06da\u06e8\u06da\u06d8\u06e1\u06ec\u06ec\u06e2\u06db\u06d9\u06ec\u06da\u06d9\u06e0\u06d6\u06d7\u06e8\u06d8";
                                        continue mainLoop;
                                    case -764869751:
                                        {
                                            String branch = "\u06da\u06e6\u06e8\u06d8\u06e8\u06ec\u06dc\u06e8\u06e8\u06db\u06e1\u06d8\u06dc\u06db\u06e5\u06d8\u06da\u06d8\u06e5\u06e7\u06eb\u06e5\u06df\u06df\u06e6\u06d8\u06e0\u06df\u06e8\u06e4";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0xa62a81dc) {
                                                    case -916382338:
                                                        branch = "\u06e2\u06ec\u06e6\u06ec\u06eb\u06e7\u06e8\u06df\u06e8\u06d7\u06e6\u06d8\u06d8\u06db\u06e4\u06e1\u06d8\u06d7\u06dc\u06e7\u06d8\u06d9\u06db\u06e4\u06d7\u06d8\u06da\u06da\u06df\u06d8\u06d8\u06e1\u06ec\u06e1\u06d8";
                                                        continue;
                                                    case 370785524:
                                                        step = "\u06d7\u06e5\u06dc\u06d8\u06e5\u06e1\u06e2\u06e8\u06e0\u06dc\u06e5\u06ec\u06da\u06d8\u06e6\u06e8\u06ec\u06eb\u06e4\u06e2\u06e2\u06e4\u06e2\u06db\u06d9\u06d7\u06eb\u06d7\u06e7\u06db\u06d6\u06db\u06d8\u06d8\u06e5\u06ec\u06e2\u06da\u06e0\u06d7\u06d6\u06e0\u06e1\u06e1\u06e8\u06d8\u06dc\u06d6\u06d8\u06da\u06eb\u06e5\u06d8\u06e2\u06dc\u06db";
                                                        continue bluetoothB;
                                                    case 1794729913:
                                                        step = "\u06e5\u06e5\u06e7\u06d8\u06e0\u06df\u06e1\u06e6\u06e1\u06e4\u06d7\u06d6\u06eb\u06e2\u06d8\u06df\u06e0\u06e6\u06ec\u06da\u06e5\u06d8\u06e8\u06e2\u06e8\u06d9\u06d9\u06e8\u06df\u06e0\u06e7";
                                                        continue bluetoothB;
                                                    case 1824607539:
                                                        // Exact comparison with the BLUETOOTH_ADMIN literal,
                                                        // choosing one of two innermost strings.
                                                        branch = !permission.equals("android.permission.BLUETOOTH_ADMIN")
                                                                ? "\u06e1\u06da\u06d6\u06d8\u06e4\u06e0\u06e8\u06e1\u06d7\u06d6\u06d8\u06e7\u06e1\u06dc\u06d8\u06e2\u06db\u06e0\u06d8\u06ec\u06e1\u06d8\u06e8\u06e7\u06df\u06e4\u06dc\u06e2\u06e8\u06d8\u06e7\u06e1\u06d6\u06d6\u06e7\u06eb\u06e7\u06e1\u06e8\u06e5"
                                                                : "\u06e6\u06e1\u06d9\u06d7\u06ec\u06da\u06d7\u06db\u06d9\u06e1\u06e0\u06dc\u06dc\u06eb\u06e0\u06eb\u06e1\u06db\u06e5\u06d6\u06e6\u06eb\u06e8\u06d9\u06e8\u06e2\u06e7\u06ec\u06d6\u06e8\u06d7\u06e6\u06e5\u06e5\u06da\u06da\u06d8\u06da\u06eb\u06e4";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case -555819228:
                                        state = "\u06ec\u06d7\u06db\u06e8\u06eb\u06eb\u06da\u06eb\u06d8\u06e1\u06e6\u06d9\u06df\u06e7\u06eb\u06d8\u06e5\u06d8\u06df\u06dc\u06d6\u06e0\u06da\u06d7\u06e8\u06dc\u06d8\u06e7\u06e1\u06df\u06d6\u06ec\u06db\u06ec\u06df\u06da\u06e8\u06eb\u06e1\u06e1\u06e4";
                                        continue mainLoop;
                                    case 493547789:
                                        step = "\u06eb\u06dc\u06e8\u06d8\u06d7\u06e5\u06e7\u06d8\u06e0\u06e4\u06db\u06e6\u06e6\u06d6\u06d8\u06df\u06db\u06db\u06d6\u06d6\u06e5\u06d8\u06d7\u06e1\u06e7\u06d7\u06d7\u06e8\u06d8\u06e1\u06d6\u06e2\u06d8\u06d8\u06eb\u06e0\u06d6\u06d7\u06e5\u06e4\u06d9";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 1547127323:
                        // Stores 3 in firstThree; the selector switch handles 3 together with 0.
                        firstThree = 3;
                        state = "\u06e2\u06d9\u06e6\u06e0\u06eb\u06d6\u06d8\u06d8\u06e7\u06e8\u06da\u06ec\u06dc\u06d8\u06e2\u06e6\u06e5\u06d8\u06e5\u06e0\u06d6\u06db\u06e6\u06d6\u06d8\u06e7\u06d9\u06eb\u06d8\u06d9\u06e4\u06db\u06df\u06e5\u06d8\u06e8\u06ec\u06d8\u06e8\u06e4\u06e6\u06eb\u06df\u06dc\u06ec\u06da\u06e8\u06d8\u06d9\u06d8\u06e6\u06d8\u06dc\u06eb\u06d8\u06d8";
                        continue;
                    case 1605788202:
                        // Stores -1 in secondNone; copied into secondIndex, it reaches that
                        // switch's default arm.
                        secondNone = -1;
                        state = "\u06dc\u06e6\u06e2\u06e8\u06e1\u06d9\u06df\u06e2\u06dc\u06d8\u06d8\u06db\u06ec\u06e1\u06e0\u06e4\u06e0\u06db\u06dc\u06dc\u06ec\u06e8\u06df\u06e0\u06e4\u06d9\u06d9\u06d9\u06e1\u06da\u06e5\u06eb\u06ec\u06e6\u06d6\u06e2\u06e1\u06d8";
                        continue;
                    case 1610082873:
                        state = "\u06d8\u06df\u06eb\u06e0\u06dc\u06d6\u06d9\u06e8\u06d6\u06d6\u06e4\u06d6\u06dc\u06ec\u06e8\u06d8\u06e0\u06d7\u06dc\u06d8\u06e1\u06e4\u06ec\u06db\u06e5\u06d8\u06e4\u06d8\u06d7\u06eb\u06e8\u06d9\u06e5\u06e1\u06dc\u06e6\u06ec\u06dc\u06df\u06e7\u06e8\u06d8\u06e4\u06d7\u06db";
                        continue;
                    case 1706209686:
                        state = "\u06da\u06e5\u06e4\u06d9\u06d9\u06df\u06ec\u06e4\u06db\u06d6\u06e0\u06db\u06eb\u06d7\u06db\u06da\u06e1\u06da\u06e8\u06d8\u06dc\u06d8\u06da\u06ec\u06d8\u06d8\u06e4\u06e1\u06e7\u06d8\u06ec\u06dc\u06d8\u06d8\u06e4\u06db\u06d6\u06d8\u06ec\u06df\u06e5\u06e5\u06e2\u06e0\u06e8\u06e8\u06d6\u06d8\u06e7\u06e2\u06da\u06dc\u06e8\u06e2\u06d9\u06e8\u06eb\u06eb\u06d6\u06d6\u06d8";
                        // Copies secondFive into secondIndex: 5 if its arm has run, otherwise 0.
                        secondIndex = secondFive;
                        continue;
                    case 1731775166:
                        state = "\u06d9\u06ec\u06e6\u06e6\u06d8\u06d9\u06d6\u06e1\u06e8\u06d8\u06d8\u06e2\u06e4\u06e5\u06e6\u06e7\u06d8\u06eb\u06e6\u06d6\u06d8\u06ec\u06d7\u06d9\u06e0\u06e6\u06db\u06e0\u06df\u06dc\u06d9\u06d6\u06e6\u06d8";
                        continue;
                    // Second CAMERA sub-machine, masked with 0x8d1eadf8.
                    case 1876772248:
                        {
                            String step = "\u06db\u06df\u06d8\u06d8\u06e2\u06da\u06da\u06ec\u06e5\u06e4\u06d8\u06e6\u06dc\u06e7\u06e6\u06e7\u06d8\u06d8\u06da\u06d6\u06d8\u06e4\u06ec\u06e5\u06d8\u06e0\u06db\u06d6\u06d8\u06e5\u06e0\u06da\u06e6\u06db\u06e1\u06da\u06db\u06db\u06eb\u06db\u06ec\u06e7\u06da\u06dc\u06ec\u06eb\u06e6\u06d8\u06dc\u06d6\u06e1\u06d8\u06e0\u06df\u06eb\u06e2\u06e7\u06e8\u06df\u06e8\u06e4";
                            cameraB: while (true) {
                                switch (step.hashCode() ^ 0x8d1eadf8) {
                                    case -1942940714:
                                        step = "\u06e4\u06eb\u06da\u06d9\u06e7\u06e5\u06eb\u06db\u06d6\u06e4\u06e5\u06e7\u06e5\u06d9\u06d6\u06d8\u06e4\u06ec\u06dc\u06e0\u06e1\u06e8\u06d8\u06eb\u06d8\u06db\u06e2\u06e2\u06db\u06e2\u06e4";
                                        continue;
                                    case -929661971:
                                        {
                                            String branch = "\u06db\u06e5\u06d8\u06e6\u06da\u06da\u06ec\u06e1\u06e8\u06e6\u06d7\u06e0\u06d8\u06dc\u06e5\u06db\u06dc\u06e6\u06ec\u06e0\u06e4\u06da\u06eb\u06d7\u06df\u06d6\u06d7\u06e1\u06d7\u06e0\u06da\u06ec\u06e1\u06d8\u06e7\u06d8\u06dc\u06df\u06e8\u06d8\u06e1\u06e7\u06d9\u06d7\u06d8\u06e7\u06d8\u06e6\u06e6\u06e7\u06e4\u06dc\u06dc\u06d8\u06ec\u06df\u06d8\u06d8";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0x3c413ecb) {
                                                    case -1144621673:
                                                        branch = "\u06e2\u06df\u06e5\u06da\u06e5\u06e1\u06e8\u06d9\u06e5\u06d8\u06df\u06d8\u06d8\u06d8\u06e2\u06e7\u06eb\u06d8\u06e1\u06e6\u06d6\u06e1\u06d9\u06e4\u06d7\u06d8\u06e1\u06e8\u06d8\u06e8\u06e0\u06dc\u06d8";
                                                        continue;
                                                    case -835250825:
                                                        step = "\u06d7\u06e4\u06eb\u06e4\u06d7\u06d8\u06d8\u06e0\u06e7\u06e2\u06d9\u06e5\u06d7\u06e7\u06d7\u06e6\u06e5\u06eb\u06db\u06e6\u06ec\u06e2\u06d6\u06da\u06ec\u06e6\u06e2\u06dc\u06d7\u06d6\u06e4\u06d8\u06e2\u06e8\u06e6\u06df\u06d9\u06d8\u06d9\u06eb\u06d9\u06ec\u06dc\u06d8\u06e7\u06da\u06d7\u06df\u06e6\u06dc\u06d8\u06dc\u06e5\u06d9\u06e0\u06e8\u06db";
                                                        continue cameraB;
                                                    case 77452231:
                                                        step = "\u06eb\u06d8\u06d7\u06eb\u06e1\u06d7\u06e6\u06d8\u06d6\u06d8\u06d7\u06da\u06e0\u06d7\u06d9\u06eb\u06e0\u06e1\u06e6\u06e2\u06ec\u06d6\u06d8\u06e7\u06da\u06e8\u06e8\u06dc\u06ec\u06e5\u06d7\u06d6\u06e5\u06e1\u06e4\u06db\u06d6\u06e0\u06d6\u06e5\u06e5\u06d8\u06d6\u06d6\u06e7\u06e2\u06db\u06dc\u06d8\u06d8\u06da\u06e6";
                                                        continue cameraB;
                                                    case 1528309637:
                                                        // Exact comparison with the CAMERA literal, built
                                                        // like the first camera test.
                                                        branch = !permission.equals("android.permission.CAMERA")
                                                                ? "\u06e8\u06ec\u06d8\u06d8\u06dc\u06df\u06e8\u06d8\u06dc\u06df\u06d9\u06dc\u06e0\u06e5\u06e2\u06d6\u06ec\u06e1\u06ec\u06e4\u06e2\u06e0\u06e5\u06d6\u06e0\u06dc\u06e2\u06e6\u06d8\u06e1\u06e7\u06e8\u06d8"
                                                                : "\u06d6\u06ec\u06d8\u06d6\u06e7\u06e4\u06ec\u06e6\u06db\u06e4\u06e6\u06e8\u06d8\u06e0\u06e8\u06e1\u06d8\u06e1\u06dc\u06d6\u06e8\u06e0\u06ec\u06e5\u06e7\u06dc\u06d8\u06dc\u06e5\u06d8\u06d6\u06db\u06e1\u06d8\u06e4\u06e1\u06eb\u06e5\u06e8\u06e6\u06e0\u06df\u06d7\u06e7\u06d8\u06e5\u06e5\u06e2\u06e8\u06d8\u06da\u06eb\u06e4\u06e7\u06d8\u06dc\u06d6\u06d7\u06e6\u06d8";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 62859906:
                                        state = "\u06d7\u06e6\u06e2\u06d6\u06e7\u06e8\u06df\u06dc\u06eb\u06d8\u06e0\u06e7\u06ec\u06d7\u06e1\u06e0\u06ec\u06e1\u06d8\u06d6\u06df\u06e1\u06d8\u06e8\u06eb\u06e1\u06e7\u06e1\u06df\u06e7\u06e7\u06d6\u06d8\u06eb\u06e5\u06e2\u06e8\u06ec\u06e8\u06df\u06e1\u06e4\u06e1\u06d7";
                                        continue mainLoop;
                                    case 1759107836:
                                        state = "\u06eb\u06d9\u06da\u06e6\u06eb\u06e8\u06ec\u06e1\u06dc\u06d8\u06d8\u06e7\u06d8\u06d8\u06db\u06e1\u06e8\u06d7\u06dc\u06e5\u06d8\u06d8\u06ec\u06d8\u06d8\u06db\u06e7\u06df\u06ec\u06eb\u06d7\u06e4\u06eb\u06eb\u06e6\u06e0\u06d9\u06df\u06d7\u06d9";
                                        continue mainLoop;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 2041875442:
                        // Stores 6 in firstSix.
                        firstSix = 6;
                        state = "\u06eb\u06e6\u06e6\u06e0\u06e7\u06d6\u06ec\u06d6\u06e7\u06d6\u06e4\u06e8\u06df\u06df\u06e6\u06e7\u06e8\u06eb\u06e4\u06d8\u06e5\u06d8\u06df\u06df\u06e8\u06ec\u06db\u06da\u06e6\u06ec\u06e5\u06d8\u06db\u06da\u06e1\u06e0\u06e8\u06d8\u06e4\u06da\u06e8\u06db\u06e7\u06e0";
                        continue;
                    // Second read-storage sub-machine, masked with 0x2aec16a9.
                    case 2060952770:
                        {
                            String step = "\u06eb\u06d9\u06df\u06e5\u06eb\u06e1\u06da\u06e4\u06d6\u06da\u06e6\u06e6\u06d8\u06d8\u06dc\u06eb\u06d7\u06e6\u06db\u06eb\u06e8\u06d6\u06e1\u06e2\u06dc\u06d8\u06e6\u06ec\u06e1\u06d8\u06ec\u06d8\u06ec";
                            readStorageB: while (true) {
                                switch (step.hashCode() ^ 0x2aec16a9) {
                                    case -1950861165:
                                        state = "\u06d8\u06da\u06e1\u06d8\u06d9\u06ec\u06d6\u06ec\u06dc\u06df\u06da\u06d6\u06db\u06db\u06e0\u06e6\u06e8\u06e1\u06eb\u06db\u06e1\u06dc\u06dc\u06e7\u06ec\u06e1\u06eb\u06dc\u06d8\u06e2\u06d6\u06e1\u06e1\u06dc\u06e6\u06d8\u06db\u06e7\u06e5";
                                        continue mainLoop;
                                    case -976962689:
                                        state = "\u06eb\u06d9\u06da\u06e0\u06e0\u06e1\u06d9\u06e8\u06d8\u06d6\u06db\u06e2\u06db\u06e1\u06d8\u06d8\u06eb\u06e4\u06da\u06e8\u06d8\u06d7\u06e1\u06da\u06ec\u06da\u06db\u06e8\u06d8\u06e8\u06da\u06e7\u06dc\u06da\u06e6\u06d8";
                                        continue mainLoop;
                                    case -694955477:
                                        step = "\u06dc\u06da\u06d8\u06dc\u06db\u06dc\u06eb\u06eb\u06e2\u06e8\u06e7\u06da\u06e5\u06e2\u06d7\u06e8\u06e6\u06e8\u06e6\u06d7\u06d9\u06da\u06d6\u06e1\u06d8\u06d6\u06e2\u06e4\u06e1\u06da\u06dc\u06d8\u06e2\u06db\u06db\u06e4\u06eb\u06da\u06df\u06e1\u06d9\u06e1\u06da\u06d7";
                                        continue;
                                    case 364029243:
                                        {
                                            String branch = "\u06e5\u06ec\u06d8\u06d8\u06d8\u06e0\u06d8\u06e4\u06df\u06da\u06e4\u06d9\u06d6\u06d8\u06eb\u06da\u06e1\u06d8\u06dc\u06e8\u06e8\u06df\u06d7\u06e5\u06d8\u06e8\u06ec\u06da\u06d8\u06e1\u06e7\u06d8\u06ec\u06e6\u06e7\u06d8\u06ec\u06e5\u06e5\u06d8\u06d7\u06e4\u06da";
                                            while (true) {
                                                switch (branch.hashCode() ^ 0xb215fe79) {
                                                    case -1801471985:
                                                        branch = "\u06e5\u06db\u06ec\u06e5\u06ec\u06e8\u06d8\u06dc\u06e7\u06e0\u06db\u06e2\u06d6\u06e6\u06e0\u06d6\u06d8\u06e1\u06d8\u06e2\u06da\u06e7\u06d9\u06d6\u06d8\u06d8\u06d8\u06e0\u06e1\u06dc\u06d9\u06e2\u06da";
                                                        continue;
                                                    case -1445168605:
                                                        // Exact comparison with the read-storage literal,
                                                        // choosing one of two innermost strings.
                                                        branch = !permission.equals("android.permission.READ_EXTERNAL_STORAGE")
                                                                ? "\u06df\u06e7\u06e6\u06d8\u06e0\u06e8\u06e5\u06d8\u06e5\u06d6\u06dc\u06d8\u06d9\u06dc\u06da\u06eb\u06d7\u06df\u06e4\u06d9\u06dc\u06df\u06eb\u06d6\u06d8\u06db\u06e2\u06eb\u06da\u06e8\u06e5\u06db\u06dc\u06df\u06dc\u06e7\u06e8\u06d8\u06e4\u06db\u06d7\u06e8\u06d7\u06e1\u06d8\u06e5\u06db\u06e5\u06df\u06d9\u06dc\u06ec\u06e1\u06e1\u06d8"
                                                                : "\u06da\u06db\u06e6\u06d8\u06e5\u06e1\u06e0\u06d9\u06dc\u06e8\u06df\u06db\u06e6\u06d8\u06db\u06e0\u06e1\u06e8\u06d8\u06d7\u06e4\u06d9\u06e7\u06d6\u06e6\u06d6\u06df\u06dc\u06e0\u06db\u06db\u06d7\u06d8\u06d9\u06e8\u06e2\u06da\u06dc\u06dc\u06e1\u06d8\u06d8\u06e0\u06e0\u06dc\u06d8\u06e7\u06d7\u06d6\u06d8\u06da\u06d6\u06e5\u06dc\u06d7\u06df\u06d6\u06e1";
                                                        continue;
                                                    case -1215216686:
                                                        step = "\u06eb\u06e2\u06db\u06d7\u06e2\u06d6\u06d8\u06e8\u06e2\u06e1\u06d8\u06d7\u06d9\u06d7\u06e6\u06d8\u06eb\u06d7\u06e0\u06d6\u06e7\u06e2\u06d9\u06d6\u06e4\u06d8\u06d8\u06d8\u06e1\u06e2\u06d6\u06d8\u06df\u06da\u06e4\u06db\u06da\u06d8\u06d8\u06e8\u06db\u06e1\u06d8\u06e0\u06e1\u06e4\u06d7\u06e4\u06db\u06d9\u06d9\u06e1\u06d8\u06eb\u06ec\u06ec\u06e7\u06d6\u06d6";
                                                        continue readStorageB;
                                                    case 114135877:
                                                        step = "\u06e2\u06d8\u06da\u06e1\u06dc\u06e8\u06d8\u06da\u06e6\u06d6\u06d6\u06e5\u06e6\u06d8\u06df\u06dc\u06d8\u06d8\u06eb\u06e0\u06df\u06e2\u06e1\u06e7\u06d8\u06e5\u06e5\u06d8\u06d8\u06ec\u06e1\u06d6\u06d8\u06db\u06eb\u06da\u06da\u06db\u06e6\u06e2\u06e7\u06db\u06d8\u06e7\u06e4\u06eb\u06e8\u06d6\u06e1\u06e8\u06d8\u06e1\u06db\u06db\u06d8\u06dc\u06d9\u06e7\u06eb\u06e4";
                                                        continue readStorageB;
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
                // Reached only through break dispatchSwitch from the length or index tests; it
                // assigns the state that follows those tests.
                state = "\u06e4\u06d7\u06eb\u06e2\u06da\u06e5\u06d8\u06dc\u06e5\u06e1\u06e2\u06dc\u06d8\u06d8\u06eb\u06e0\u06e0\u06d8\u06e4\u06d9\u06ec\u06e6\u06d8\u06da\u06db\u06da\u06e8\u06da\u06e6\u06d7\u06d8\u06e5\u06d8";
                continue;
            }
            // Reached through break stateBlock, either from the seven-label group or from an
            // element hash that matches none of the seven values; the loop then dispatches on this
            // state.
            state = "\u06e0\u06df\u06d6\u06d9\u06d7\u06e6\u06e7\u06d6\u06df\u06e1\u06e6\u06d9\u06db\u06da\u06da\u06d7\u06e5\u06e5\u06d8\u06eb\u06d9\u06da\u06ec\u06e5\u06e8\u06d8\u06db\u06e7\u06db\u06ec\u06df\u06d6\u06d8\u06e8\u06d9\u06e8\u06d8\u06e5\u06e7\u06d8";
        }
    }
}

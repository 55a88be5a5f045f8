/*
 * Filters a list of permission names and passes runtime-permission checks and requests through for
 * Android activities. filterSupported copies the given names into an ArrayList and walks it from
 * the last index down. For each entry it asks PermissionUtil.checkPermission, removes entries as
 * that answer decides, and copies what is left into a new String array. Its steps sit in switch
 * cases chosen by hashing a state string, so the order comes from each case naming the next state,
 * not from the order of the text. The other methods are thin static pass-throughs: hasPermissions
 * and the two-argument checkPermissions go to PermissionChecker, hasNonZeroValue goes to
 * PermissionHelper, and requestPermissions and its three-argument alias check first and only then
 * ask through ActivityCompat.
 */
package app.playback;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import app.compat.PermissionUtil;
import helper.PermissionHelper;

/**
 * Has only static methods and no fields, so calls share no state and each works only on its
 * arguments and locals; final, so no subclass can override these helpers.
 */
public final class ArrayScanner {

    // Returns the entries of the given array whose permission is not granted yet.
    public static String[] filterSupported(Context context, String[] array) {
        // Current dispatcher state. Each pass of the loop below hashes this string, XORs it with
        // fixed masks and jumps to the matching case; that case does one small step and stores the
        // string for the next one. A string whose masked hash matches no case lands in default,
        // which loops again with the same string, so a mistyped state spins forever instead of
        // throwing.
        String state = "\u06e1\u06dc\u06eb\u06e0\u06e8\u06d8\u06da\u06db\u06e1\u06d8\u06eb\u06da\u06dc\u06e2\u06dc\u06d8\u06e2\u06da\u06e4\u06db\u06df\u06e5\u06e0\u06db\u06eb\u06d8\u06ec\u06d7\u06e1\u06d8";
        // Holds i + 1 between the two cases that advance the copy index: one case computes next
        // and a separate case assigns it to i.
        int next = 0;
        // Index used for both remaining and result while the surviving entries are copied out; one
        // case resets it to 0 before copying starts.
        int i = 0;
        // Stays null until a case allocates it, and the returning case hands back whatever is
        // here, so the case order must allocate it before that return is reached.
        String[] result = null;
        // Index of the list entry being examined; it is derived as j - 1, so it can reach -1,
        // which the m >= 0 test keeps apart from real indices.
        int m = 0;
        // Exclusive upper bound of the backward walk: first set to size, then lowered to m after
        // each entry, so m = j - 1 moves down by one each round.
        int j = 0;
        // List length taken once before any removal; later removals shrink remaining but leave
        // this value unchanged.
        int size = 0;
        // Mutable copy of the input where all removals happen; the method only reads the caller's
        // array and never writes to it.
        ArrayList<String> remaining = null;
        // Length of the input array, used only for the empty-input test.
        int n = 0;
        // The labelled loop ends only through the return in the returning case or through an
        // exception; a break inside it leaves just the current switch, and the nested machines
        // jump back here with continue loop.
        loop:
        while (true) {
            dispatch:
            switch (state.hashCode() ^ 0x8a ^ 0x9a ^ 0x3a9 ^ 0xbd41ac3d) {
                case -1954773925:
                    // A fresh list for each call; it must exist before the addAll, size, get and
                    // remove steps, or those cases throw NullPointerException.
                    remaining = new ArrayList<>();
                    state = "\u06e5\u06e1\u06e7\u06d8\u06d7\u06dc\u06d6\u06d7\u06d6\u06d8\u06d6\u06e0\u06d8\u06e8\u06e8\u06e8\u06d8\u06e1\u06d7\u06e8\u06e0\u06da\u06e7\u06da\u06e5\u06d8\u06eb\u06eb\u06d6\u06d8\u06e4\u06db\u06e0\u06da\u06ec\u06e7\u06dc\u06df\u06d8\u06db\u06e1\u06df\u06e1\u06dc\u06e8\u06d8\u06e5\u06e8\u06db\u06d6\u06da\u06e0";
                    continue;
                case -1837802680:
                    state = "\u06e7\u06d8\u06dc\u06d8\u06d9\u06d7\u06e1\u06d8\u06e4\u06d7\u06d8\u06df\u06d8\u06e4\u06ec\u06da\u06db\u06e1\u06e6\u06da\u06e6\u06d7\u06e1\u06da\u06d7\u06e7\u06db\u06eb\u06d6\u06d8\u06e7\u06d8\u06e6\u06d8\u06e4\u06d6\u06e7\u06e5\u06da\u06e2\u06d7\u06e8\u06e1\u06e0\u06e7\u06e4\u06e7\u06e0\u06d8\u06eb\u06e5\u06d6\u06d8";
                    // Moves the examined index to one below the current bound. For example, with
                    // three entries j starts at 3, so the first entry checked is index 2, then 1,
                    // then 0.
                    m = j - 1;
                    continue;
                case -1785035790:
                    state = "\u06e2\u06d6\u06e0\u06db\u06d9\u06df\u06d9\u06e5\u06d8\u06e2\u06ec\u06eb\u06d6\u06d7\u06d6\u06e4\u06db\u06d6\u06e1\u06d8\u06e1\u06e0\u06ec\u06e6\u06eb\u06e7\u06dc\u06e0\u06d8\u06eb\u06ec\u06eb\u06e6\u06db\u06ec\u06dc\u06e7\u06e0\u06d9\u06db\u06d6\u06ec\u06ec\u06e0\u06d7";
                    // Restarts copying at the first list index; another case moves to the same
                    // next state without touching i.
                    i = 0;
                    continue;
                case -1466749940:
                    {
                        // Nested machine with its own mask that separates the empty-input route.
                        // Its loops never end on their own, and every exit stores an outer state
                        // and continues the outer loop, so control never falls through into the
                        // next outer case.
                        String state2 = "\u06df\u06e6\u06df\u06e2\u06e6\u06d8\u06d8\u06d8\u06e1\u06e5\u06d8\u06dc\u06da\u06d9\u06db\u06df\u06dc\u06d8\u06e4\u06d6\u06e4\u06e6\u06e2\u06d9\u06da\u06d7\u06e5\u06d8\u06dc\u06e2\u06d9\u06e0\u06d7\u06d8\u06d8";
                        emptyCheck:
                        while (true) {
                            switch (state2.hashCode() ^ 0x1ba7b86a) {
                                case -1910289712:
                                    state2 = "\u06e4\u06d6\u06eb\u06d7\u06d8\u06e2\u06e5\u06d6\u06e7\u06d9\u06dc\u06d7\u06da\u06e8\u06dc\u06e6\u06eb\u06d8\u06d8\u06e7\u06e8\u06d8\u06dc\u06df\u06df\u06d9\u06e4\u06e4\u06e5\u06d8\u06e0\u06e0\u06dc\u06e2\u06db\u06eb\u06e7\u06da\u06dc\u06d8\u06e4\u06e1\u06df\u06e5\u06e5\u06d6\u06d8\u06ec\u06df\u06e6";
                                    continue;
                                case -1128425108:
                                    state = "\u06e7\u06e5\u06d7\u06eb\u06da\u06e1\u06d8\u06e6\u06dc\u06e7\u06d8\u06e2\u06d8\u06ec\u06e1\u06ec\u06dc\u06df\u06df\u06d8\u06d8\u06e5\u06d6\u06e8\u06d8\u06d6\u06da\u06d6\u06e7\u06dc\u06dc\u06d8\u06e0\u06dc\u06eb\u06e5\u06df\u06db\u06da\u06df\u06d7";
                                    continue loop;
                                case 2009300484:
                                    state = "\u06e5\u06d7\u06e5\u06d8\u06e8\u06e6\u06df\u06dc\u06e7\u06e0\u06df\u06e5\u06e8\u06d8\u06d9\u06e0\u06e8\u06e0\u06eb\u06e6\u06da\u06df\u06e5\u06d8\u06da\u06da\u06e8\u06d8\u06da\u06e4\u06dc\u06d8\u06d8\u06d6\u06e1\u06df\u06df\u06e5\u06d7\u06e6\u06d8\u06d8\u06da\u06e8\u06dc\u06d8\u06e6\u06d6";
                                    continue loop;
                                case 2038256742:
                                    {
                                        String state3 = "\u06d9\u06db\u06e4\u06df\u06e4\u06ec\u06e4\u06d8\u06e7\u06e7\u06d8\u06dc\u06d8\u06df\u06e6\u06e4\u06dc\u06da\u06d6\u06e2\u06e1\u06e6\u06d9\u06d7\u06e5\u06d8\u06e1\u06e7\u06d9\u06e2\u06d8\u06db\u06eb\u06d6\u06e4\u06d9\u06e4\u06e5\u06d8\u06d7\u06eb\u06e7\u06e2\u06e0\u06e5";
                                        while (true) {
                                            switch (state3.hashCode() ^ 0x96d0be65) {
                                                case -543691535:
                                                    state3 = "\u06e7\u06d7\u06d7\u06d6\u06df\u06e5\u06d8\u06ec\u06e0\u06e6\u06d8\u06d6\u06dc\u06ec\u06eb\u06e6\u06e8\u06d8\u06e2\u06d9\u06d8\u06dc\u06e1\u06d7\u06ec\u06e5\u06d8\u06df\u06d6\u06e8\u06d8\u06da\u06e5\u06e1\u06d8\u06e7\u06db\u06df\u06eb\u06ec\u06e6\u06d8\u06ec\u06e8\u06e8\u06d8\u06db\u06e1\u06d8\u06db\u06d7\u06e5\u06d8\u06e5\u06d6\u06e6\u06d8\u06e6\u06e8\u06e8\u06d8\u06e4\u06eb\u06e8\u06d8";
                                                    continue;
                                                case 721251223:
                                                    state2 = "\u06db\u06d9\u06e4\u06db\u06e1\u06d6\u06e1\u06e1\u06df\u06d8\u06e1\u06db\u06ec\u06e0\u06e2\u06e5\u06e8\u06dc\u06df\u06e4\u06df\u06da\u06ec\u06dc\u06e6\u06dc\u06eb\u06ec\u06e7\u06d9\u06e8\u06d9\u06da\u06da\u06e7\u06dc\u06d8\u06d9\u06d6\u06db\u06e5\u06e8\u06ec\u06dc\u06eb\u06e6\u06e0\u06e2\u06d7\u06eb\u06e7\u06e2\u06d7\u06e5";
                                                    continue emptyCheck;
                                                case 1979674482:
                                                    // Branches on whether the input array had no
                                                    // entries; the two outcomes lead to different outer
                                                    // states, so an empty array can take its own route
                                                    // instead of the general walk.
                                                    state3 = n == 0
                                                            ? "\u06db\u06e6\u06e0\u06e7\u06da\u06e0\u06da\u06eb\u06d8\u06e6\u06db\u06dc\u06eb\u06e1\u06d8\u06e4\u06e1\u06e2\u06d9\u06e1\u06d8\u06d6\u06dc\u06d8\u06d8\u06e7\u06da\u06dc\u06d8\u06e1\u06e4\u06eb\u06e7\u06d8\u06db\u06e5\u06d7\u06e6\u06d8\u06e6\u06da\u06d9\u06da\u06d6\u06e5"
                                                            : "\u06eb\u06e0\u06e0\u06da\u06da\u06e8\u06e1\u06e5\u06e6\u06e8\u06e8\u06dc\u06dc\u06d6\u06e6\u06d7\u06e8\u06d8\u06d9\u06d6\u06e0\u06eb\u06dc\u06e0\u06d6\u06da\u06e6\u06d8\u06eb\u06df\u06e6\u06d8";
                                                    continue;
                                                case 1980499039:
                                                    state2 = "\u06e4\u06e5\u06d9\u06da\u06df\u06d7\u06dc\u06db\u06d8\u06d8\u06e0\u06d8\u06e6\u06e5\u06e8\u06da\u06d8\u06dc\u06e0\u06eb\u06e4\u06e0\u06e1\u06e0\u06e8\u06d8\u06e2\u06db\u06e5\u06d8\u06e2\u06df\u06eb";
                                                    continue emptyCheck;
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
                case -1330938050:
                    state = "\u06ec\u06d8\u06db\u06ec\u06d8\u06e5\u06d9\u06d8\u06da\u06d9\u06d6\u06e6\u06d8\u06ec\u06e5\u06dc\u06e8\u06e7\u06eb\u06da\u06e1\u06e8\u06e8\u06d8\u06eb\u06df\u06d6\u06d8\u06df\u06dc\u06d8\u06d8\u06e6\u06e0\u06e1\u06d8\u06da\u06ec\u06d8\u06d8\u06e7\u06e4\u06db\u06df\u06d6\u06e2\u06d9\u06d9\u06e8\u06e4\u06e0\u06db\u06d6\u06d6\u06da\u06e6\u06e1\u06d8";
                    // Lowers the bound to the index just examined, so the next m is one smaller:
                    // with j = 3 and m = 2 this gives j = 2 and then m = 1.
                    j = m;
                    continue;
                case -1139495197:
                    state = "\u06eb\u06e5\u06e0\u06d8\u06e7\u06da\u06e6\u06d7\u06d6\u06d8\u06eb\u06d7\u06e4\u06df\u06d7\u06e2\u06df\u06e6\u06ec\u06e4\u06e8\u06e7\u06e8\u06e0\u06d6\u06e7\u06e1\u06e5\u06d8\u06e8\u06eb\u06df\u06db\u06e4\u06d6\u06e1\u06d8\u06df\u06dc\u06d9\u06d6\u06e4\u06d7\u06dc\u06eb\u06d6\u06d8\u06e0\u06e7\u06dc";
                    // Starts the walk at the end of the list. Removing an entry shifts only the
                    // entries after it, so entries still waiting to be examined never move.
                    j = size;
                    continue;
                case -1110761360:
                    // Copies one surviving entry to the same index in result; removals keep list
                    // order, so the output keeps the input's relative order.
                    result[i] = remaining.get(i);
                    state = "\u06df\u06da\u06e1\u06e1\u06db\u06d8\u06ec\u06e4\u06d7\u06e5\u06eb\u06e8\u06d8\u06d6\u06eb\u06e0\u06dc\u06e5\u06e4\u06e7\u06ec\u06e4\u06e7\u06d6\u06d7\u06eb\u06df\u06e6\u06e1\u06dc\u06d8\u06e1\u06da\u06eb\u06e1\u06e7\u06e5\u06d8";
                    continue;
                case -839948710:
                    // Reading the length throws NullPointerException for a null array, as does the
                    // Arrays.asList call in the filling step.
                    n = array.length;
                    state = "\u06d8\u06ec\u06e2\u06df\u06da\u06e6\u06d8\u06d9\u06dc\u06e1\u06d8\u06e4\u06db\u06e5\u06e4\u06e1\u06db\u06d8\u06d8\u06e6\u06e7\u06df\u06da\u06da\u06dc\u06e4\u06d8\u06e7\u06d8\u06d6\u06e2\u06e8\u06d8\u06e7\u06d6\u06dc\u06dc\u06df\u06dc\u06e5\u06e2\u06eb\u06d9\u06e5\u06e7\u06d9\u06d8\u06d7\u06e0\u06d8\u06d8\u06da\u06df\u06e1\u06e5\u06e0\u06e1";
                    continue;
                case -803209261:
                    {
                        // Nested machine that guards each copy step by comparing the copy index
                        // with the list size; like the other nested machines, it leaves only by
                        // naming an outer state and continuing the outer loop.
                        String state2 = "\u06db\u06d8\u06e7\u06d8\u06da\u06e4\u06eb\u06e0\u06df\u06d6\u06e6\u06d7\u06e8\u06e1\u06e2\u06e0\u06e4\u06d9\u06e5\u06dc\u06d6\u06e5\u06d8\u06e0\u06e0\u06d6\u06d8\u06ec\u06e8\u06db\u06dc\u06d8\u06d8\u06e0\u06e7\u06db\u06e1\u06d8\u06e7";
                        copyCheck:
                        while (true) {
                            switch (state2.hashCode() ^ 0x7e85ffbd) {
                                case -1658260271:
                                    {
                                        String state3 = "\u06e4\u06d6\u06d8\u06df\u06eb\u06d6\u06e5\u06e5\u06e5\u06df\u06ec\u06e5\u06d8\u06db\u06d8\u06d7\u06e7\u06e7\u06d6\u06ec\u06e4\u06e1\u06e2\u06d8\u06e7\u06d6\u06db\u06e4\u06eb\u06dc\u06eb\u06da\u06e0\u06dc\u06df\u06ec\u06e7\u06df\u06e4\u06d8\u06db\u06e0\u06e8\u06dc\u06e7\u06e0\u06eb\u06e8\u06e7\u06d8";
                                        while (true) {
                                            switch (state3.hashCode() ^ 0x4ade1f02) {
                                                case -1669796211:
                                                    // Bounds the copy by the list's current size. result
                                                    // was sized from the same list, so as long as
                                                    // nothing is removed after that allocation, every i
                                                    // that passes here is valid for both get and the
                                                    // array store. With two survivors, i takes 0 and 1,
                                                    // and the test fails at 2.
                                                    state3 = i < remaining.size()
                                                            ? "\u06d8\u06eb\u06e5\u06db\u06d7\u06d9\u06dc\u06e8\u06e1\u06df\u06dc\u06e8\u06d7\u06e8\u06e1\u06e2\u06d9\u06dc\u06df\u06e5\u06df\u06e8\u06ec\u06df\u06e8\u06ec\u06e0\u06d9"
                                                            : "\u06e1\u06e5\u06e6\u06d8\u06df\u06e2\u06e7\u06eb\u06e0\u06dc\u06df\u06e0\u06df\u06e2\u06e8\u06e7\u06d9\u06ec\u06dc\u06e8\u06ec\u06dc\u06e6\u06d8\u06d6\u06db\u06ec\u06d8\u06d9\u06e0\u06e8\u06d8\u06da\u06db\u06dc\u06e4\u06d7\u06e1\u06e5\u06d7\u06d9\u06d6\u06eb\u06e0\u06d9\u06eb\u06d7\u06e5\u06df\u06d8\u06d8";
                                                    continue;
                                                case -1626521033:
                                                    state3 = "\u06e1\u06e7\u06da\u06d9\u06e2\u06e1\u06d8\u06e7\u06ec\u06db\u06d8\u06dc\u06e7\u06eb\u06ec\u06da\u06e4\u06da\u06e2\u06e2\u06e1\u06e6\u06e2\u06d7\u06e7\u06e8\u06ec\u06db\u06d8\u06d7\u06dc";
                                                    continue;
                                                case 1151909351:
                                                    state2 = "\u06e2\u06e4\u06ec\u06da\u06e2\u06eb\u06e1\u06da\u06e1\u06d8\u06d8\u06e1\u06df\u06ec\u06d6\u06d8\u06e0\u06e7\u06d6\u06db\u06e6\u06e5\u06d8\u06e1\u06e1\u06dc\u06d8\u06e1\u06e4\u06e8\u06d8\u06da\u06e1\u06d9";
                                                    continue copyCheck;
                                                case 1160641281:
                                                    state2 = "\u06e4\u06eb\u06d6\u06e2\u06e1\u06e6\u06d9\u06ec\u06e0\u06e8\u06dc\u06d7\u06e6\u06e8\u06e4\u06df\u06d8\u06d6\u06d8\u06e1\u06db\u06e5\u06d8\u06e5\u06eb\u06e7\u06eb\u06e0\u06d9\u06e2\u06e8\u06ec\u06e1\u06e6\u06da\u06eb\u06e5\u06e7\u06da\u06d8\u06dc\u06e6\u06e1\u06e2\u06dc\u06dc\u06e6\u06d8\u06e4\u06ec\u06e1\u06d8\u06e1\u06e5\u06e4\u06e0\u06db\u06e4";
                                                    continue copyCheck;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case -155747361:
                                    state = "\u06e2\u06e7\u06dc\u06d8\u06d6\u06e7\u06e7\u06da\u06e7\u06e5\u06e4\u06da\u06d6\u06d8\u06e5\u06df\u06e6\u06d8\u06e1\u06dc\u06eb\u06e0\u06da\u06d6\u06d8\u06eb\u06e4\u06d7\u06d7\u06d9\u06d7\u06e4\u06d6\u06d8\u06e6\u06eb\u06e6\u06d8\u06db\u06e2\u06dc\u06e0\u06e2\u06d6\u06d8\u06d8\u06df\u06eb\u06e2\u06ec\u06e6\u06eb\u06ec\u06e4\u06e0\u06e8\u06e5\u06e6\u06e4\u06eb";
                                    continue loop;
                                case 445630410:
                                    state2 = "\u06e5\u06da\u06dc\u06d8\u06e5\u06e7\u06e6\u06e2\u06e1\u06d8\u06e2\u06e0\u06e2\u06ec\u06e7\u06e1\u06d9\u06e5\u06d7\u06e0\u06e1\u06e5\u06e1\u06d7\u06db\u06d6\u06dc\u06dc\u06d8\u06e5\u06e4\u06ec";
                                    continue;
                                case 1674689818:
                                    state = "\u06e0\u06ec\u06d6\u06d8\u06e1\u06e4\u06da\u06d9\u06d7\u06d6\u06e2\u06d8\u06e7\u06d8\u06d7\u06e2\u06d8\u06e1\u06e0\u06d9\u06e7\u06e1\u06d8\u06d8\u06e0\u06ec\u06d9\u06e6\u06e1\u06e8\u06e2\u06e8\u06e8\u06db\u06e6\u06d6\u06d8\u06dc\u06df\u06dc\u06e4\u06d6\u06da\u06e2\u06d6\u06db\u06ec\u06e7\u06e5\u06d8\u06e4\u06e1\u06e6\u06d8\u06e6\u06ec\u06e8\u06e2\u06db\u06dc\u06d8";
                                    continue loop;
                                default:
                                    continue;
                            }
                        }
                    }
                case -745669173:
                    state = "\u06ec\u06e8\u06d7\u06e7\u06e0\u06e8\u06e1\u06e0\u06da\u06d9\u06e8\u06e7\u06e7\u06da\u06e8\u06e7\u06e5\u06d8\u06d9\u06e7\u06e5\u06d9\u06df\u06df\u06d9\u06e6\u06e1\u06d8\u06d7\u06d6\u06eb\u06db\u06dc\u06eb\u06eb\u06e8\u06df";
                    continue;
                case 165164750:
                    // Computes the next copy index; a separate case stores it into i, so both
                    // cases must run in turn for copying to advance.
                    next = i + 1;
                    state = "\u06e7\u06eb\u06e1\u06d7\u06d7\u06d9\u06e8\u06d8\u06db\u06d8\u06db\u06df\u06ec\u06e7\u06e5\u06d8\u06ec\u06d8\u06d9\u06e5\u06da\u06e0\u06dc\u06da\u06db\u06e0\u06db\u06e6\u06d8\u06e8\u06e4\u06ec\u06df\u06e5\u06ec\u06e5\u06df\u06ec";
                    continue;
                case 500534529:
                    // Leaves only the switch, not the loop; the assignment after the switch then
                    // supplies the next state.
                    break;
                case 713236725:
                    state = "\u06e2\u06d6\u06e0\u06db\u06d9\u06df\u06d9\u06e5\u06d8\u06e2\u06ec\u06eb\u06d6\u06d7\u06d6\u06e4\u06db\u06d6\u06e1\u06d8\u06e1\u06e0\u06ec\u06e6\u06eb\u06e7\u06dc\u06e0\u06d8\u06eb\u06ec\u06eb\u06e6\u06db\u06ec\u06dc\u06e7\u06e0\u06d9\u06db\u06d6\u06ec\u06ec\u06e0\u06d7";
                    continue;
                case 724407910:
                    // Empty answer for the empty-input route. This case has no continue or break,
                    // so execution falls into the returning case and this path returns a
                    // zero-length array rather than null.
                    result = new String[0];
                case 1111662471:
                    // The method's single return: it hands back whatever result holds, either the
                    // zero-length array from the case above or the array allocated from the list
                    // size.
                    return result;
                case 886443108:
                    // Sizes the output from the list as it stands now, so every removal must be
                    // done before this step for the array to have no unused slots.
                    result = new String[remaining.size()];
                    state = "\u06db\u06e1\u06dc\u06e4\u06d7\u06eb\u06d6\u06e6\u06e1\u06d8\u06da\u06e1\u06df\u06dc\u06e0\u06e5\u06d8\u06e6\u06e1\u06d7\u06eb\u06d9\u06d8\u06d8\u06e4\u06e0\u06e4\u06e4\u06d8\u06df\u06e2\u06db\u06d6";
                    continue;
                case 931606767:
                    state = "\u06dc\u06d6\u06eb\u06e5\u06d8\u06da\u06d7\u06df\u06dc\u06d8\u06e7\u06d9\u06e4\u06d9\u06e6\u06d8\u06ec\u06da\u06df\u06df\u06db\u06d9\u06eb\u06e6\u06ec\u06eb\u06d8\u06d8\u06d6\u06df\u06e1\u06d8\u06e7\u06dc\u06dc\u06d8\u06e6\u06e5\u06dc\u06d8\u06eb\u06d8\u06db\u06e1\u06e2\u06ec\u06e0\u06d9\u06ec\u06d8\u06d8";
                    i = next;
                    continue;
                case 1286400206:
                    {
                        // Copies the input into the modifiable list. Arrays.asList alone gives a
                        // fixed-size view whose remove throws UnsupportedOperationException, so
                        // the removals need this ArrayList. Duplicate names are kept, and each
                        // copy is checked on its own.
                        remaining.addAll(Arrays.asList(array));
                        state = "\u06e6\u06e2\u06e8\u06e4\u06e0\u06d8\u06e8\u06da\u06ec\u06db\u06d9\u06e1\u06d8\u06e7\u06e7\u06eb\u06eb\u06d7\u06dc\u06d8\u06e7\u06e1\u06e8\u06d8\u06dc\u06db\u06df\u06e1\u06e5\u06eb\u06d9\u06e0\u06d7";
                        continue;
                    }
                case 1369123052:
                    state = "\u06d8\u06e6\u06e7\u06e7\u06e2\u06e6\u06e4\u06e7\u06df\u06e4\u06d6\u06d8\u06d9\u06e5\u06e7\u06e1\u06db\u06ec\u06e4\u06eb\u06e5\u06e8\u06d7\u06d9\u06d6\u06d6\u06e8\u06e4\u06e0\u06d6\u06d8\u06e1\u06d8\u06e5\u06df\u06e8\u06e7\u06e5\u06db\u06df\u06db\u06d8\u06d8\u06d7\u06e8\u06e4\u06d8\u06e6\u06dc\u06d8\u06e5\u06e5\u06e1\u06e7\u06d6\u06ec";
                    continue;
                case 1724758731:
                    {
                        // m is an int, so this calls remove(int index) and drops the entry at that
                        // position. The entries after it shift down, but the walk has already
                        // passed them, so lower indices still point at unchecked entries.
                        remaining.remove(m);
                        state = "\u06e7\u06e4\u06d6\u06d8\u06e8\u06df\u06eb\u06d9\u06d6\u06e5\u06d7\u06d8\u06d8\u06dc\u06da\u06eb\u06d6\u06d6\u06e2\u06e2\u06df\u06d6\u06e2\u06e7\u06e1\u06eb\u06e2\u06e5\u06d8\u06d8\u06db\u06eb\u06d6\u06d8\u06e5\u06e4\u06d6\u06d8\u06d8\u06dc\u06e7\u06d8\u06e8\u06dc\u06d6\u06d8\u06e2\u06ec\u06e0\u06ec\u06e5\u06d9";
                        continue;
                    }
                case 1759381619:
                    {
                        String state2 = "\u06e5\u06ec\u06da\u06e5\u06df\u06d8\u06da\u06ec\u06e0\u06e1\u06e7\u06d6\u06d8\u06db\u06da\u06e2\u06dc\u06e1\u06e0\u06e0\u06d9\u06d6\u06d8\u06df\u06e1\u06eb\u06df\u06d6\u06e5\u06d9\u06e0\u06e6\u06d9\u06e0\u06e5\u06e8\u06e6\u06d8\u06d8\u06d8\u06e6\u06df\u06e6\u06e4\u06d7\u06e7\u06dc\u06d8\u06e7\u06d9\u06dc\u06d8";
                        indexCheck:
                        while (true) {
                            // Nested machine that tests whether the walk index is still usable
                            // before an entry is read; it exits only by naming an outer state and
                            // continuing the outer loop.
                            switch (state2.hashCode() ^ 0x82781b32) {
                                case -1595434501:
                                    state2 = "\u06e1\u06e0\u06e2\u06da\u06eb\u06d7\u06da\u06e2\u06da\u06dc\u06e1\u06da\u06e6\u06eb\u06dc\u06d8\u06d7\u06e5\u06dc\u06d6\u06e6\u06e5\u06d8\u06d9\u06df\u06e1\u06d8\u06e8\u06df\u06d6\u06d8\u06e6\u06dc\u06e7\u06d8\u06e7\u06e4\u06e6\u06d8\u06d7\u06e4\u06e6\u06d8";
                                    continue;
                                case -951717605:
                                    {
                                        String state3 = "\u06e6\u06e4\u06e6\u06d8\u06e2\u06da\u06e5\u06d8\u06e4\u06e5\u06e1\u06d8\u06e0\u06e6\u06d8\u06e4\u06db\u06e2\u06e6\u06e5\u06e0\u06d9\u06d7\u06d8\u06d8\u06e5\u06db\u06e1\u06d8\u06e6\u06e5\u06e2\u06e0\u06ec\u06da\u06d8\u06d7\u06dc\u06e6\u06dc\u06e0";
                                        while (true) {
                                            switch (state3.hashCode() ^ 0x40311b5c) {
                                                case -1970369554:
                                                    state3 = "\u06e6\u06e2\u06e7\u06e0\u06db\u06e4\u06e0\u06e0\u06e1\u06d8\u06d9\u06db\u06e1\u06e4\u06eb\u06e6\u06eb\u06db\u06e0\u06e8\u06db\u06d8\u06dc\u06e4\u06d6\u06d8\u06db\u06e6\u06db\u06d7\u06e0\u06eb\u06df\u06e6\u06d8\u06e7\u06e2\u06e1\u06dc\u06e0\u06da\u06d6\u06e4\u06e1\u06d8\u06d8\u06db\u06d8\u06d8\u06e0\u06e8\u06dc\u06d8";
                                                    continue;
                                                case -1245375772:
                                                    // Keeps a real index apart from -1. If the walk
                                                    // starts with size 0, then m = j - 1 gives -1 at the
                                                    // first step and no entry is ever read.
                                                    state3 = m >= 0
                                                            ? "\u06db\u06e0\u06dc\u06d8\u06d9\u06eb\u06e5\u06d8\u06df\u06da\u06e1\u06e8\u06e7\u06d6\u06d8\u06e5\u06e6\u06e6\u06e5\u06df\u06da\u06e1\u06e0\u06d6\u06e6\u06d8\u06d6\u06d8\u06d8\u06d8\u06df\u06e0\u06da\u06dc"
                                                            : "\u06e7\u06e5\u06e5\u06df\u06eb\u06e0\u06db\u06e2\u06d6\u06d8\u06d8\u06e4\u06e0\u06da\u06e6\u06e1\u06e1\u06d9\u06e0\u06d6\u06e7\u06ec\u06e0\u06e8\u06db\u06e8\u06d8\u06e2\u06d9\u06e1\u06d8\u06e6\u06d9\u06d6\u06da\u06e2\u06e0\u06df\u06dc\u06d8\u06d7\u06d7\u06db\u06e7\u06e4\u06dc\u06e0\u06e1\u06e8\u06d8\u06e1\u06df\u06d7\u06d6\u06d9\u06e5";
                                                    continue;
                                                case 1513029185:
                                                    state2 = "\u06ec\u06dc\u06e2\u06e5\u06ec\u06db\u06d8\u06d7\u06e4\u06db\u06e8\u06d8\u06d8\u06d8\u06dc\u06e8\u06d8\u06ec\u06e0\u06d6\u06e0\u06ec\u06d6\u06e4\u06e4\u06e2\u06d6\u06d8\u06dc\u06d8\u06da\u06e7\u06e1\u06d8\u06d7\u06e2\u06df\u06d9\u06da\u06d6\u06e6\u06e1\u06e5\u06df\u06e4";
                                                    continue indexCheck;
                                                case 1526748283:
                                                    state2 = "\u06e7\u06d8\u06e6\u06d8\u06eb\u06d6\u06da\u06da\u06e6\u06e5\u06d7\u06df\u06d6\u06d8\u06e7\u06df\u06d8\u06d8\u06eb\u06df\u06e2\u06d6\u06da\u06e2\u06eb\u06e7\u06e1\u06da\u06e2\u06d8\u06dc\u06eb\u06e8\u06d8";
                                                    continue indexCheck;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case -153068377:
                                    state = "\u06d6\u06e5\u06d7\u06df\u06df\u06ec\u06d7\u06db\u06e6\u06d8\u06df\u06e6\u06dc\u06db\u06d9\u06eb\u06e5\u06d8\u06e6\u06e6\u06e8\u06e2\u06e6\u06dc\u06e2\u06e5\u06ec\u06d9\u06ec\u06da\u06dc\u06d6\u06d6\u06e0\u06e0\u06d8\u06da\u06e2\u06d6\u06e0\u06e1\u06e5\u06dc\u06e4\u06e2\u06d6\u06e2\u06d8\u06d8";
                                    continue loop;
                                case 1520615556:
                                    state = "\u06dc\u06e2\u06df\u06d8\u06da\u06e6\u06d8\u06df\u06e7\u06e5\u06d8\u06e5\u06ec\u06dc\u06e5\u06e0\u06eb\u06e1\u06d7\u06e0\u06e6\u06e5\u06e0\u06e4\u06db\u06d6\u06d7\u06dc\u06d8\u06e6\u06e6\u06d6\u06d8\u06e7\u06db\u06eb\u06e4\u06da\u06d6\u06d8\u06d7\u06e5\u06e8\u06e0\u06eb\u06dc\u06da\u06e6\u06d8\u06e4\u06e5\u06dc\u06d8\u06da\u06e1\u06d6\u06d8\u06d6\u06e2\u06e8";
                                    continue loop;
                                default:
                                    continue;
                            }
                        }
                    }
                case 1800083598:
                    {
                        String state2 = "\u06e1\u06e1\u06ec\u06dc\u06d9\u06eb\u06d8\u06db\u06e4\u06e5\u06e7\u06e8\u06d9\u06e0\u06e6\u06da\u06e7\u06e6\u06db\u06e1\u06e8\u06e4\u06e1\u06e0\u06e8\u06e4\u06e1\u06dc\u06e5\u06eb\u06eb\u06d9\u06e8\u06d6\u06e4\u06e7\u06eb\u06df\u06d9\u06d8\u06e6";
                        grantCheck:
                        while (true) {
                            // Nested machine that checks the permission state of the entry at m.
                            // Besides storing an outer state, one of its cases breaks out of the
                            // outer switch, and the assignment after the switch then sets the
                            // state.
                            switch (state2.hashCode() ^ 0xa3f8e0db) {
                                case -1540761170:
                                    {
                                        String state3 = "\u06e1\u06e5\u06e7\u06d8\u06db\u06d9\u06dc\u06d8\u06dc\u06dc\u06da\u06d6\u06ec\u06da\u06e7\u06e2\u06e8\u06d8\u06e2\u06e2\u06e2\u06e5\u06d7\u06da\u06e8\u06db\u06dc\u06da\u06e1\u06d9\u06e2\u06df\u06e6\u06da\u06db\u06d9\u06e7\u06e7\u06dc\u06d8\u06d9\u06e8\u06e8\u06d8\u06eb\u06d8\u06dc\u06e8\u06dc\u06da\u06dc\u06dc\u06d8\u06e0\u06e2\u06d6\u06e1\u06e6\u06e5\u06d8";
                                        while (true) {
                                            switch (state3.hashCode() ^ 0x6f4e38b4) {
                                                case -1891329348:
                                                    state2 = "\u06e6\u06e7\u06e0\u06d7\u06e6\u06d8\u06d6\u06e2\u06e6\u06e8\u06da\u06dc\u06d8\u06e4\u06e0\u06e8\u06db\u06ec\u06e1\u06d8\u06dc\u06d7\u06d9\u06e0\u06d6\u06d8\u06d7\u06ec\u06ec\u06d7\u06db\u06d6\u06df\u06d8\u06db\u06e8\u06d6\u06e1\u06d8\u06d7\u06e8\u06db\u06e0\u06df\u06df";
                                                    continue grantCheck;
                                                case -1875846258:
                                                    state2 = "\u06eb\u06e8\u06da\u06d8\u06dc\u06e6\u06e6\u06dc\u06e8\u06d8\u06df\u06e4\u06ec\u06d8\u06d8\u06d6\u06d8\u06d6\u06ec\u06e2\u06e6\u06e7\u06d8\u06d8\u06e0\u06e4\u06eb\u06d7\u06ec\u06eb\u06e2\u06e5\u06df\u06e4\u06e5\u06d9\u06dc\u06df\u06eb\u06e0\u06d6\u06e5\u06e0\u06e0\u06d8\u06d8\u06dc\u06e5\u06e7\u06eb\u06eb\u06e5\u06d8\u06e0\u06e5\u06d6\u06d8\u06e5\u06e2\u06d6";
                                                    continue grantCheck;
                                                case -1739428294:
                                                    state3 = "\u06d7\u06d9\u06e7\u06eb\u06d6\u06d8\u06e4\u06d9\u06e7\u06e0\u06d7\u06d7\u06d6\u06dc\u06d6\u06d8\u06da\u06d7\u06e1\u06e6\u06dc\u06db\u06df\u06d9\u06d7\u06e4\u06e4\u06e4\u06eb\u06e2\u06d7";
                                                    continue;
                                                case -499901892:
                                                    // Asks PermissionUtil about the name at index m with
                                                    // the caller's context. A result of 0 picks one next
                                                    // state and any other result picks the other, so
                                                    // each entry's fate in the filter is decided by this
                                                    // comparison.
                                                    state3 = PermissionUtil.checkPermission(context, remaining.get(m)) == 0
                                                            ? "\u06d8\u06d6\u06e7\u06d8\u06e8\u06e5\u06df\u06d8\u06ec\u06e7\u06df\u06e8\u06e1\u06d8\u06e2\u06e7\u06d8\u06e6\u06df\u06eb\u06d6\u06d8\u06db\u06db\u06e2\u06e1\u06dc\u06d9\u06d9\u06e1\u06e1\u06d8\u06eb\u06e4\u06d7\u06e4\u06db\u06d6\u06d8\u06e6\u06e6\u06e1\u06e0\u06da\u06eb\u06e8\u06e0\u06e2\u06d8\u06ec\u06e8\u06da\u06d7\u06df\u06eb\u06ec"
                                                            : "\u06e8\u06da\u06d8\u06eb\u06db\u06d9\u06e5\u06d9\u06ec\u06e5\u06dc\u06d8\u06e2\u06e8\u06e5\u06e1\u06e8\u06e2\u06df\u06e1\u06e8\u06d8\u06e8\u06e6\u06d6\u06d9\u06d8\u06e2\u06e2\u06e8\u06df\u06e5\u06e5\u06e8\u06ec\u06dc\u06da\u06e2\u06e5\u06d8\u06e7\u06db\u06d8\u06d8\u06dc\u06eb\u06e6\u06d7\u06e2\u06d7";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case -1175323207:
                                    state2 = "\u06e1\u06d8\u06d9\u06df\u06e2\u06d9\u06ec\u06e5\u06e4\u06e8\u06df\u06e6\u06d8\u06dc\u06e4\u06e1\u06d8\u06db\u06da\u06e1\u06db\u06e8\u06db\u06e6\u06e7\u06e5\u06e6\u06da\u06e5\u06df\u06dc\u06d6\u06e0\u06eb\u06e5\u06d8\u06eb\u06d8\u06e5\u06d8\u06d7\u06e7\u06e8\u06e1\u06e5\u06d6\u06eb\u06dc\u06dc\u06e7\u06e8\u06e8\u06d8\u06d7\u06e5\u06da\u06e8\u06e0\u06e6";
                                    continue;
                                case -280991533:
                                    // Leaves the outer switch instead of continuing the loop, so
                                    // the next state comes from the assignment that follows the
                                    // switch.
                                    break dispatch;
                                case 1223290462:
                                    state = "\u06dc\u06d6\u06df\u06da\u06e8\u06eb\u06d6\u06df\u06e5\u06e5\u06d8\u06d9\u06d6\u06e1\u06e7\u06e7\u06e6\u06d6\u06d8\u06e6\u06e4\u06dc\u06d8\u06dc\u06db\u06e8\u06e1\u06e4\u06e2\u06e0\u06dc\u06e5\u06e1\u06e7\u06d8\u06dc\u06df\u06e6\u06eb\u06ec\u06d8\u06d8\u06ec\u06e6\u06e1\u06e7\u06e1\u06d6\u06d8\u06d9\u06e5\u06db\u06eb\u06d7\u06e5\u06eb\u06e6\u06e1\u06d8";
                                    continue loop;
                                default:
                                    continue;
                            }
                        }
                    }
                case 1899219860:
                    state = "\u06e0\u06eb\u06ec\u06e6\u06e7\u06e4\u06e4\u06e4\u06d6\u06d8\u06db\u06e8\u06e7\u06e1\u06e8\u06e6\u06d8\u06db\u06e6\u06e8\u06e6\u06e6\u06e6\u06eb\u06da\u06eb\u06e2\u06d6\u06db\u06ec\u06e7";
                    continue;
                case 1955579183:
                    // Takes the length once, before the walk starts; the walk's starting bound
                    // comes from this value, so removals cannot move the starting point.
                    size = remaining.size();
                    state = "\u06e7\u06d7\u06e5\u06d8\u06e7\u06dc\u06df\u06db\u06d7\u06e8\u06e8\u06d6\u06ec\u06ec\u06dc\u06d6\u06e8\u06ec\u06d6\u06d6\u06eb\u06e5\u06e7\u06ec\u06e0\u06d7\u06d6\u06e5\u06e1\u06dc\u06d8";
                    continue;
                case 2061331877:
                    state = "\u06da\u06db\u06d6\u06d8\u06d7\u06e6\u06d6\u06d8\u06e0\u06d7\u06dc\u06e8\u06db\u06e5\u06d8\u06db\u06df\u06e6\u06e5\u06e8\u06dc\u06d8\u06d7\u06d9\u06d7\u06e5\u06e1\u06e6\u06e1\u06d8\u06e8\u06d8\u06db\u06df\u06d6\u06d8\u06e4\u06dc\u06d6\u06e2\u06e6\u06e0";
                    // A second case makes the same bound update, so more than one route through
                    // the walk lowers j to the index just handled.
                    j = m;
                    continue;
                default:
                    continue;
            }
            // Reached only after a break out of the switch. It stores the same string that the j =
            // size case stores, so control goes on exactly as it does right after the walk's
            // starting bound is set.
            state = "\u06eb\u06e5\u06e0\u06d8\u06e7\u06da\u06e6\u06d7\u06d6\u06d8\u06eb\u06d7\u06e4\u06df\u06d7\u06e2\u06df\u06e6\u06ec\u06e4\u06e8\u06e7\u06e8\u06e0\u06d6\u06e7\u06e1\u06e5\u06d8\u06e8\u06eb\u06df\u06db\u06e4\u06d6\u06e1\u06d8\u06df\u06dc\u06d9\u06d6\u06e4\u06d7\u06dc\u06eb\u06d6\u06d8\u06e0\u06e7\u06dc";
        }
    }

    /** PermissionChecker's checks under the names the paper analysis export calls: all granted, all results granted, the denial's notice. */
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        // Answers entirely from PermissionChecker; nothing is cached here, so each call checks
        // again.
        return PermissionChecker.hasPermissions(activity, permissions);
    }

    /** True when all are granted already; else they are asked for under requestCode. */
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // When every name is already held, nothing is requested: no system dialog appears, and
        // this call triggers no result callback.
        if (hasPermissions(activity, permissions)) {
            return true;
        }
        // ActivityCompat starts an asynchronous request, and the outcome arrives later in the
        // activity's onRequestPermissionsResult with this requestCode. The false below therefore
        // means only that a request was started, not that it was denied.
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    /**
     * Returns PermissionHelper.isAllGranted's verdict on the result codes, through its shared
     * INSTANCE, as received in the request callback; no check of its own is added.
     */
    public static boolean hasNonZeroValue(int[] grantResults) {
        return PermissionHelper.INSTANCE.isAllGranted(grantResults);
    }

    /**
     * Passes the same arguments straight to PermissionChecker.checkPermissions; what happens when
     * names are missing is decided there, not here.
     */
    public static void checkPermissions(Activity activity, String[] permissions) {
        PermissionChecker.checkPermissions(activity, permissions);
    }

    /** requestPermissions under the name the download records' storage request calls. */
    public static boolean checkPermissions(Activity activity, String[] permissions, int requestCode) {
        // Takes no extra step, so the result means the same as in requestPermissions: true when
        // nothing had to be asked, false when an asynchronous request was started under
        // requestCode. The two-argument overload takes no request code and goes to
        // PermissionChecker instead.
        return requestPermissions(activity, permissions, requestCode);
    }
}

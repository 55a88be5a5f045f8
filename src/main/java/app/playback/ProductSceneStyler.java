/*
 * Styles list-row views from integer type ids. Class initialization builds one shared instance and
 * four non-overlapping Integer sets. applyStyle tests its id against those sets and against the
 * paper-type label's current text, then sets a background resource on channelLayout and colours or
 * text on two labels. bindProductScene turns a ProductSceneBean's id into an icon, tag styling and
 * name styling. Each body loops on a state string whose hashCode picks a switch case, so steps run
 * in the order the stored next-state strings chain them, not in source order. The methods only
 * read the sets and keep no other state.
 */
package app.playback;

import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callalio.common.bean.ProductSceneBean;

import java.util.HashSet;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Control flow is a flattened state machine: the hash of each state string selects the next step.
public final class ProductSceneStyler {

    /**
     * The one instance built during class initialization. The class declares no instance fields,
     * so applyStyle and bindProductScene depend only on their arguments and the static sets, and
     * any instance behaves the same. The INSTANCE field further down is initialized from this one
     * and relies on the static block having run first.
     */
    public static final ProductSceneStyler instance;
    /**
     * Ids 1, 2 and 31, filled once in the static block and tested by applyStyle in case
     * -264990244. None of these values appears in the other three sets, so an id found here is
     * never found in them.
     */
    public static final HashSet paperTypeIds;
    /**
     * Ids 0, 3, 4, 5, 6, 8, 17, 18 and 32, tested by applyStyle in case -2052928229. The id 0 is
     * also what case 2024686075 checks for with i == 0, so that test singles out one member of
     * this set.
     */
    public static final HashSet channelIds;
    /**
     * Eighteen ids, 9 through 16 and 20 through 29, tested by applyStyle in case -2142941934.
     * Across all four sets, every value from 0 to 32 except 19 and 30 appears exactly once. For
     * example, i = 19, i = 30, a negative id or i = 33 makes every contains test answer false.
     */
    public static final HashSet sceneIds;
    /**
     * Holds only the id 7, tested by applyStyle in case -333478490. A one-element HashSet keeps
     * this test in the same contains form as the other three.
     */
    public static final HashSet singleIds;

    static {
        // Each value is held first in a local because a static final field must be assigned
        // exactly once, which the compiler cannot prove for an assignment inside a loop. The
        // locals start as null, are filled only by the case that builds them, and are copied to
        // the fields after the loop.
        ProductSceneStyler styler = null;
        HashSet paperTypes = null;
        HashSet channels = null;
        HashSet scenes = null;
        HashSet singles = null;
        // Starting state. Each building case assigns one local and stores the next state string,
        // and case 1406503061 ends the sequence. The order of the cases is fixed by these
        // literals, so editing any one of them changes that order or stops a value from being
        // built.
        String state = "\u06eb\u06d6\u06eb\u06d6\u06e6\u06e1\u06d8\u06e7\u06d8\u06e0\u06db\u06d8\u06e6\u06eb\u06e5\u06e5\u06df\u06d9\u06d9\u06e7\u06e7\u06df\u06d9\u06e1\u06d8\u06d7\u06e8\u06e6\u06d8\u06e0\u06df\u06df\u06e5\u06da\u06dc\u06eb\u06e5\u06e0\u06e8\u06da\u06df\u06e2\u06e7\u06d6\u06d8\u06e2\u06ec\u06d6\u06d8\u06d8\u06e8\u06dc\u06df\u06da\u06d9\u06d6\u06df\u06e8";
        while (true) {
            // The four XOR constants fold into one: 0x1f8 ^ 0x1c3 = 0x03b, 0x03b ^ 0x95 = 0x0ae,
            // and 0x0ae ^ 0x69145976 = 0x691459d8. Each case label is therefore a string hash
            // XORed with 0x691459d8. String.hashCode is fixed by the Java specification, so the
            // same state string selects the same case on every run and device.
            switch (state.hashCode() ^ 0x1f8 ^ 0x1c3 ^ 0x95 ^ 0x69145976) {
                case -789659919:
                    // ArraysKt.asList gives a list over the array, and the HashSet constructor
                    // copies its elements, so the set does not depend on the array afterwards. A
                    // repeated value in the list would be stored only once.
                    paperTypes = new HashSet<>(ArraysKt.asList(new Integer[]{Integer.valueOf(1), Integer.valueOf(2),
                            Integer.valueOf(31)}));
                    state = "\u06dc\u06da\u06e1\u06d8\u06e7\u06da\u06dc\u06d8\u06e0\u06e1\u06e1\u06e6\u06e7\u06d6\u06dc\u06d6\u06e7\u06e4\u06d9\u06e5\u06db\u06d8\u06e7\u06d8\u06e1\u06d9\u06d8\u06d9\u06ec\u06e8\u06d8\u06d6\u06dc\u06d6\u06d8\u06ec\u06e2\u06e7\u06d8\u06db\u06e6";
                    continue;
                case -495756901:
                    // The class has no declared constructor and no instance fields, so building
                    // the shared instance here does nothing beyond allocation.
                    styler = new ProductSceneStyler();
                    state = "\u06e7\u06e2\u06da\u06e6\u06e8\u06d6\u06d8\u06df\u06df\u06df\u06e0\u06e2\u06df\u06e2\u06eb\u06e2\u06d9\u06e1\u06d6\u06d8\u06e7\u06d6\u06e5\u06d8\u06d8\u06dc\u06d8\u06e1\u06e1\u06d6\u06d8\u06dc\u06d8\u06d7";
                    continue;
                case 480255526:
                    // CollectionsKt.listOf with one argument gives a single-element list, so this
                    // set holds just 7.
                    singles = new HashSet<>(CollectionsKt.listOf(Integer.valueOf(7)));
                    state = "\u06da\u06e2\u06e2\u06e2\u06df\u06d8\u06d8\u06da\u06e7\u06e8\u06e1\u06dc\u06e8\u06d8\u06da\u06ec\u06df\u06d7\u06db\u06e8\u06e8\u06ec\u06e6\u06e1\u06ec\u06eb\u06e8\u06d8\u06e0\u06e1\u06e4\u06e6\u06d8\u06db\u06e0\u06e5\u06dc\u06e7\u06e6\u06d8\u06d9\u06e0\u06dc\u06d8\u06da\u06dc\u06db\u06e8\u06dc\u06e8\u06d8\u06e4\u06e2\u06e5\u06da\u06e5\u06d8\u06d6\u06df";
                    continue;
                case 621152927:
                    // The list jumps from 16 to 20. Of the values skipped, 17 and 18 are in the
                    // channel set and 19 is in no set.
                    scenes = new HashSet<>(ArraysKt.asList(new Integer[]{Integer.valueOf(9), Integer.valueOf(10),
                            Integer.valueOf(11), Integer.valueOf(12), Integer.valueOf(13), Integer.valueOf(14),
                            Integer.valueOf(15), Integer.valueOf(16), Integer.valueOf(20), Integer.valueOf(21),
                            Integer.valueOf(22), Integer.valueOf(23), Integer.valueOf(24), Integer.valueOf(25),
                            Integer.valueOf(26), Integer.valueOf(27), Integer.valueOf(28), Integer.valueOf(29)}));
                    state = "\u06e8\u06e0\u06eb\u06e1\u06da\u06d6\u06d8\u06e6\u06e0\u06e6\u06eb\u06d7\u06df\u06db\u06d8\u06e6\u06d8\u06d9\u06e8\u06da\u06e0\u06d6\u06e0\u06e6\u06ec\u06da\u06e1\u06ec\u06eb\u06e1\u06e6\u06e6\u06e2\u06d9\u06d8\u06d8\u06e4\u06e6\u06e7\u06d8\u06da\u06db\u06ec\u06e6\u06da\u06e1";
                    continue;
                case 1268092811:
                    // Nine channel ids, including 0 and 32, the lowest and highest values found in
                    // any of the four sets.
                    channels = new HashSet<>(ArraysKt.asList(new Integer[]{Integer.valueOf(0), Integer.valueOf(3),
                            Integer.valueOf(4), Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(8),
                            Integer.valueOf(17), Integer.valueOf(18), Integer.valueOf(32)}));
                    state = "\u06e7\u06eb\u06e6\u06d8\u06dc\u06eb\u06e1\u06ec\u06e5\u06e0\u06dc\u06e8\u06e6\u06e6\u06da\u06d6\u06e5\u06e7\u06d6\u06d8\u06e2\u06e7\u06d8\u06d8\u06e0\u06e6\u06e6\u06e5\u06dc\u06d8\u06df\u06d7\u06d6\u06d8\u06e4\u06d9\u06e0\u06e5\u06d8";
                    continue;
                // Ends the sequence. Any local whose case has not run before this one is still
                // null when it is copied into its field below.
                case 1406503061:
                    break;
                default:
                    continue;
            }
            // This break is reached only from case 1406503061, because every other case ends in
            // continue and never finishes the switch.
            break;
        }
        // These copies run once, after the loop has finished. The INSTANCE field declared after
        // this block is initialized from instance. Java runs static initializers in textual order,
        // so INSTANCE sees the value stored here; moving that declaration above the block would
        // leave INSTANCE null.
        instance = styler;
        paperTypeIds = paperTypes;
        channelIds = channels;
        sceneIds = scenes;
        singleIds = singles;
    }

    /** instance, under the name the paper list's rows read it by. */
    public static final ProductSceneStyler INSTANCE = instance;

    /**
     * Styles one row for the id i. It tests i against the four static sets and separately against
     * 0, reads paperTypeView's text and tests it for null and blankness, and sets a background
     * resource on channelLayout, text colours on channelView and paperTypeView, and the text of
     * channelView. Three cases check the views for null through Intrinsics. The method returns
     * nothing, and its whole effect is on the views passed in.
     */
    public final void applyStyle(int i, ConstraintLayout channelLayout, TextView channelView, TextView paperTypeView) {
        // Holds paperTypeView's text once case -1697159178 reads it, and stays null until then.
        // Case 1182261557 tests it against null and case 382819283 tests it for blankness, so the
        // value those tests see depends on whether the read case ran earlier in the chain.
        CharSequence charSequence = null;
        // First state of the chain. Every later step is reached only by storing another literal in
        // state or in a nested sub-state, so these strings make up the method's control flow and
        // must be kept exactly as written.
        String state = "\u06e0\u06e0\u06d8\u06d7\u06e1\u06d8\u06d8\u06e4\u06d6\u06d8\u06e1\u06df\u06d9\u06e4\u06d8\u06e5\u06ec\u06d7\u06dc\u06d8\u06e5\u06d9\u06e7\u06e0\u06e6\u06e1\u06df\u06e7\u06ec\u06e1\u06eb\u06d9\u06e2\u06e2\u06ec\u06e6\u06da\u06e4\u06d7\u06e0\u06d7\u06d9\u06df\u06dc\u06df\u06e1\u06eb\u06e6\u06e2\u06e6\u06db\u06eb\u06e8\u06d6\u06e2";
        // Two ints used as flags. flagged becomes 1 only in case 716810889. Case 228537017 copies
        // it into useFlag, case 647165793 resets useFlag to 0, and case -1922692683 branches on
        // useFlag != 0. For example, if 716810889 and then 228537017 run, useFlag is 1; if
        // 647165793 runs after them, the branch sees 0.
        int flagged = 0;
        int useFlag = 0;
        // Three labels shape the exits. continue dispatch re-runs the outer switch with a new
        // state. break fallback skips to the assignment after the fallback block. break branch,
        // like a plain break in this switch, lands on the assignment just after the switch, which
        // stores its own state before the loop repeats.
        dispatch: while (true) {
            fallback: {
                // The constants fold to one value: 0x1cc ^ 0x56 = 0x19a, 0x19a ^ 0x60 = 0x1fa, and
                // 0x1fa ^ 0x110aea7e = 0x110aeb84. Each case label is therefore a state hash XORed
                // with 0x110aeb84.
                branch: switch (state.hashCode() ^ 0x1cc ^ 0x56 ^ 0x60 ^ 0x110aea7e) {
                    // Tests whether i is in sceneIds. The innermost loop puts the result into
                    // innerState and hands one outcome or the other to the middle loop through
                    // subState and continue step. The middle loop then stores the next outer state
                    // and continues dispatch. No statement in this case touches a view.
                    case -2142941934:
                        {
                            // Local state for the middle loop. It starts fresh each time this case
                            // is entered, so an earlier pass through the case carries nothing
                            // over.
                            String subState = "\u06d7\u06d6\u06eb\u06eb\u06d9\u06e4\u06e4\u06e1\u06e0\u06d6\u06e2\u06d7\u06dc\u06d9\u06d7\u06e6\u06d9\u06e8\u06d8\u06e0\u06db\u06db\u06e7\u06d8\u06d6\u06d8\u06ec\u06df\u06db\u06d7\u06e8\u06d8";
                            step: while (true) {
                                switch (subState.hashCode() ^ 0x790c3806) {
                                    case -1769744043:
                                        subState = "\u06d9\u06e0\u06d8\u06db\u06df\u06e5\u06da\u06e4\u06e1\u06e7\u06db\u06e4\u06ec\u06db\u06e2\u06da\u06e6\u06ec\u06d9\u06db\u06dc\u06dc\u06e0\u06dc\u06d8\u06e7\u06e0\u06e5\u06d8\u06e0\u06d6\u06e5\u06d8\u06eb\u06e2\u06e6\u06d8\u06db\u06e1\u06e1";
                                        continue;
                                    case -792156178:
                                        state = "\u06e6\u06da\u06e5\u06d8\u06e7\u06e5\u06dc\u06ec\u06d6\u06d9\u06e2\u06e4\u06e5\u06d8\u06e6\u06e6\u06e7\u06dc\u06dc\u06dc\u06da\u06da\u06e4\u06e2\u06d7\u06dc\u06d8\u06d7\u06e2\u06e8\u06d8\u06e6\u06da\u06e4";
                                        // continue dispatch restarts the outer loop, so this new
                                        // state is hashed by the outer switch rather than by the
                                        // middle one.
                                        continue dispatch;
                                    case 1050983649:
                                        {
                                            String innerState = "\u06d6\u06e5\u06d6\u06ec\u06ec\u06d9\u06e5\u06eb\u06d8\u06d8\u06e2\u06d7\u06e6\u06d8\u06e7\u06e4\u06e5\u06d8\u06d8\u06dc\u06e5\u06d8\u06e1\u06e4\u06dc\u06d9\u06e0\u06e6\u06ec\u06e4\u06dc\u06e2\u06d9\u06eb\u06e7\u06eb\u06d8\u06d8\u06e0\u06e5\u06e1\u06d8\u06e8\u06df\u06e6\u06e6\u06eb\u06dc\u06d8";
                                            // This loop has no break and leaves only through
                                            // continue step, so control never falls out of the
                                            // block into case 1190124831 below it.
                                            while (true) {
                                                // Each nested loop XORs the hash with its own single
                                                // constant. The same string could therefore stand
                                                // for different cases at different levels, and a
                                                // state literal only has meaning in the loop that
                                                // hashes it.
                                                switch (innerState.hashCode() ^ 0xecbdd5f4) {
                                                    case -2072678791:
                                                        subState = "\u06da\u06d7\u06d6\u06ec\u06e8\u06e7\u06e5\u06e0\u06ec\u06d8\u06e0\u06e0\u06e0\u06da\u06e8\u06e0\u06e6\u06e7\u06d8\u06e8\u06db\u06e6\u06d8\u06e2\u06dc\u06e8\u06dc\u06e0\u06e5\u06ec\u06ec\u06e1\u06ec\u06db\u06e8\u06d8\u06d8\u06e6\u06d8\u06e4\u06e5\u06e8\u06d8\u06e7\u06e5\u06d6\u06d8\u06e8\u06e1\u06dc\u06e8\u06eb\u06e5\u06dc\u06ec\u06e1\u06d6\u06db\u06e8\u06d8";
                                                        continue step;
                                                    case -1752322656:
                                                        // Integer.valueOf boxes i so that HashSet.contains
                                                        // can compare it by equals and hashCode with the
                                                        // stored Integer values. For example, i = 12 lies in
                                                        // 9..16 and selects the first literal, while i = 19
                                                        // lies in no range and selects the second.
                                                        innerState = sceneIds.contains(Integer.valueOf(i))
                                                                ? "\u06e6\u06e6\u06e0\u06d8\u06e2\u06e6\u06e6\u06e0\u06d8\u06d8\u06e7\u06dc\u06e1\u06d8\u06d7\u06dc\u06df\u06e1\u06e7\u06e5\u06d8\u06e2\u06d7\u06e1\u06e2\u06dc\u06d6\u06d8\u06d9\u06dc\u06e1\u06e2\u06d7\u06db\u06e6\u06df\u06e4\u06db\u06d8\u06df\u06e2\u06e5\u06d9\u06d6\u06dc\u06e8\u06d8"
                                                                : "\u06e2\u06d6\u06eb\u06e6\u06ec\u06e2\u06eb\u06e4\u06e7\u06eb\u06db\u06ec\u06e1\u06e5\u06e0\u06da\u06d8\u06df\u06d6\u06dc\u06e8\u06e6\u06df\u06e5\u06d8\u06da\u06e0\u06da\u06e0\u06ec\u06d9\u06e4\u06e0\u06e8\u06d8\u06dc\u06db\u06d6\u06d8\u06ec\u06da\u06df\u06e7\u06e4\u06df";
                                                        continue;
                                                    case -953885152:
                                                        subState = "\u06e8\u06d8\u06dc\u06d8\u06e6\u06e5\u06d8\u06e6\u06e1\u06e5\u06e6\u06eb\u06e5\u06d8\u06da\u06e0\u06df\u06e2\u06d7\u06e1\u06e1\u06d8\u06eb\u06da\u06dc\u06e7\u06d8\u06e6\u06d7\u06e0\u06d6\u06d9\u06d6\u06d8\u06e6\u06e2\u06d8\u06df\u06e2\u06e2\u06e2\u06e2\u06d7\u06e8\u06dc";
                                                        continue step;
                                                    case -765254814:
                                                        innerState = "\u06eb\u06d6\u06e7\u06da\u06da\u06d6\u06d8\u06da\u06eb\u06d6\u06e6\u06d6\u06d9\u06e8\u06e0\u06d6\u06ec\u06e1\u06da\u06d7\u06e5\u06ec\u06d9\u06da\u06e6\u06d8\u06e8\u06e6\u06d9\u06e6\u06e1\u06ec\u06db\u06e8\u06d8\u06d8\u06da\u06d9\u06e0\u06da\u06eb\u06e2\u06e4\u06da\u06dc\u06eb\u06dc\u06e6\u06eb\u06d9\u06dc\u06d8";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 1190124831:
                                        state = "\u06d6\u06e0\u06d8\u06d8\u06db\u06e0\u06e8\u06d8\u06d8\u06d9\u06d8\u06d8\u06eb\u06e6\u06eb\u06e1\u06eb\u06dc\u06d8\u06e4\u06d7\u06eb\u06e0\u06d6\u06e0\u06e7\u06d7\u06d7\u06df\u06ec\u06d7\u06df\u06eb\u06e5\u06d8\u06e0\u06e2\u06da\u06d8\u06e1\u06e4";
                                        continue dispatch;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case -2072268443:
                        // The method's only return. Every other path loops back to the outer
                        // switch, so the styling calls made before this point are all the method
                        // does.
                        return;
                    case -2069404990:
                        // Color.parseColor accepts the six-digit #RRGGBB form and sets full alpha,
                        // so "#2877FF" becomes 0xFF2877FF. The same colour is set on channelView
                        // in case -337759242, and on paperTypeView in cases 755028317 and
                        // 1403571279.
                        channelView.setTextColor(Color.parseColor("#2877FF"));
                        state = "\u06e2\u06dc\u06e5\u06d8\u06d6\u06d9\u06e6\u06d8\u06e0\u06d9\u06e8\u06d6\u06ec\u06d8\u06dc\u06d9\u06d9\u06df\u06d9\u06d8\u06d8\u06e7\u06d6\u06e0\u06e6\u06df\u06d8\u06e6\u06d9\u06dc\u06d8\u06d9\u06df\u06df\u06d9\u06e0\u06df\u06e1\u06e4\u06eb";
                        continue;
                    // Tests whether i is in channelIds, using the same three-level pattern as the
                    // sceneIds case. Only the next state stored here depends on the result; no
                    // view is changed.
                    case -2052928229:
                        {
                            String subState = "\u06dc\u06e6\u06ec\u06dc\u06eb\u06e0\u06e8\u06e5\u06d6\u06d8\u06e0\u06e2\u06df\u06e0\u06e5\u06eb\u06d7\u06e8\u06e8\u06e7\u06e7\u06e2\u06ec\u06e0\u06d8\u06eb\u06d7\u06dc\u06d8\u06eb\u06dc\u06e7\u06e1\u06d6\u06d8\u06d8\u06d9\u06e5\u06e2\u06e4\u06df\u06e6\u06d8\u06dc\u06eb\u06e6\u06db\u06e4\u06e6\u06d8\u06db\u06e5\u06d6";
                            step: while (true) {
                                switch (subState.hashCode() ^ 0xfb21e074) {
                                    case -2130935175:
                                        subState = "\u06d7\u06e7\u06d6\u06d8\u06e8\u06e5\u06e8\u06d8\u06da\u06e7\u06e5\u06d8\u06da\u06da\u06e7\u06d7\u06d6\u06e6\u06df\u06eb\u06e5\u06d8\u06e2\u06e6\u06e1\u06e5\u06dc\u06e2\u06db\u06df\u06e0\u06e7\u06d9\u06e8\u06e4\u06df\u06e8\u06d8\u06e8\u06d7\u06d6\u06d8\u06db\u06d7\u06e2\u06d8\u06d8\u06da\u06eb\u06d7\u06ec\u06e2\u06dc\u06da\u06e4\u06d6\u06e1\u06d8\u06db\u06e5\u06dc\u06d8";
                                        continue;
                                    case -2025988303:
                                        state = "\u06d7\u06e1\u06e8\u06e0\u06e5\u06e4\u06e0\u06e6\u06ec\u06ec\u06d6\u06d8\u06e0\u06e4\u06e5\u06da\u06d9\u06e2\u06da\u06db\u06e0\u06d6\u06e5\u06e7\u06d8\u06e7\u06eb\u06e1\u06e6\u06da\u06d7\u06eb\u06dc\u06db\u06e7\u06d7\u06e8\u06db\u06d7\u06e6\u06dc\u06e5\u06eb\u06e4\u06e1\u06e8\u06e1\u06e1\u06eb\u06e7\u06ec\u06e5\u06eb\u06e8\u06e8";
                                        continue dispatch;
                                    case -1416316184:
                                        {
                                            String innerState = "\u06e4\u06ec\u06e6\u06d8\u06e6\u06df\u06d6\u06da\u06eb\u06da\u06d7\u06df\u06eb\u06da\u06e7\u06e7\u06d7\u06ec\u06d8\u06d8\u06e6\u06d9\u06d6\u06d8\u06e6\u06e4\u06da\u06d6\u06ec\u06e1\u06d8\u06d6\u06df\u06e6";
                                            while (true) {
                                                switch (innerState.hashCode() ^ 0x8391adb2) {
                                                    case -1253213397:
                                                        innerState = "\u06da\u06d6\u06e6\u06d8\u06e0\u06d9\u06dc\u06e1\u06e0\u06e5\u06da\u06e1\u06e8\u06da\u06e1\u06eb\u06e4\u06e8\u06e6\u06e5\u06d9\u06df\u06d7\u06e5\u06e5\u06d8\u06d7\u06e7\u06e0\u06d7\u06da\u06d7\u06eb\u06e0\u06d8\u06e1\u06dc\u06d8\u06eb\u06e0\u06dc\u06d8\u06dc\u06e1\u06e6\u06d8\u06d8\u06e0\u06dc\u06df\u06eb\u06d7";
                                                        continue;
                                                    case -895830231:
                                                        subState = "\u06e2\u06d7\u06dc\u06db\u06db\u06e6\u06d8\u06e8\u06e7\u06e4\u06e7\u06db\u06dc\u06d8\u06df\u06d7\u06e5\u06d8\u06e1\u06eb\u06e0\u06db\u06d6\u06dc\u06d8\u06d8\u06eb\u06e8\u06da\u06db\u06dc\u06df\u06dc\u06d6";
                                                        continue step;
                                                    case -164043799:
                                                        // For example, i = 5 is a channel id and selects the
                                                        // first literal, while i = 7 is not and selects the
                                                        // second. The id 0 passes this test too, and case
                                                        // 2024686075 also tests for it on its own.
                                                        innerState = channelIds.contains(Integer.valueOf(i))
                                                                ? "\u06dc\u06ec\u06d7\u06d9\u06d9\u06eb\u06e2\u06df\u06e4\u06d7\u06db\u06da\u06e1\u06df\u06e8\u06d8\u06e2\u06d9\u06d8\u06d8\u06df\u06dc\u06e8\u06df\u06d8\u06df\u06e2\u06e6\u06d9\u06e2\u06d7\u06e6\u06eb\u06e8\u06dc\u06d8\u06e7\u06e8\u06e1\u06d8\u06d8\u06e2\u06e7\u06e0\u06da\u06d6\u06d8"
                                                                : "\u06d6\u06ec\u06e5\u06d8\u06db\u06e6\u06e7\u06d7\u06d9\u06e2\u06da\u06e4\u06d9\u06e1\u06da\u06dc\u06d8\u06e7\u06d9\u06d6\u06d8\u06df\u06d6\u06d9\u06eb\u06d9\u06e0\u06eb\u06df\u06e1\u06d8\u06e5\u06e7\u06d8";
                                                        continue;
                                                    case 2061474530:
                                                        subState = "\u06eb\u06d8\u06d6\u06dc\u06d6\u06e7\u06e2\u06d7\u06d6\u06eb\u06d9\u06e8\u06e1\u06e7\u06da\u06e4\u06eb\u06e7\u06e1\u06d9\u06ec\u06eb\u06e2\u06e8\u06d8\u06ec\u06d7\u06e6\u06d8\u06db\u06d8\u06e6";
                                                        continue step;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case -447012242:
                                        state = "\u06ec\u06dc\u06e7\u06d8\u06eb\u06e8\u06dc\u06e8\u06e6\u06df\u06e5\u06e6\u06da\u06d9\u06e5\u06e8\u06d6\u06df\u06d6\u06d8\u06e0\u06e0\u06e6\u06e4\u06e1\u06e8\u06d9\u06ec\u06da\u06e6\u06dc\u06da\u06dc\u06db\u06da\u06e0\u06e7\u06df\u06dc\u06d6\u06e1\u06d8\u06ec\u06eb\u06d6";
                                        continue dispatch;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case -2023913265:
                        // setBackgroundResource takes a resource id, given here as a literal int.
                        // This method uses five such ids: 2131231104 in cases -642922144 and
                        // 694953742, and 2131231105, 2131231106, 2131231107 and 2131231108 in one
                        // case each. Changing one literal therefore affects only the case that
                        // holds it.
                        channelLayout.setBackgroundResource(2131231107);
                        state = "\u06d7\u06e6\u06e7\u06eb\u06dc\u06e1\u06e0\u06ec\u06e1\u06d8\u06dc\u06e0\u06e6\u06eb\u06df\u06eb\u06d8\u06e1\u06e0\u06ec\u06e6\u06d6\u06d8\u06eb\u06d8\u06e2\u06e4\u06dc\u06df\u06d9\u06e0\u06e4\u06ec\u06e6\u06e1\u06d8\u06e5\u06e1\u06d8";
                        continue;
                    // Branches on useFlag, which holds either the copy of flagged made by case
                    // 228537017 or the zero stored by case 647165793. The branch only stores the
                    // next state and changes no view.
                    case -1922692683:
                        {
                            String subState = "\u06eb\u06e8\u06d7\u06e6\u06eb\u06da\u06e6\u06e8\u06ec\u06db\u06d7\u06d7\u06d7\u06d8\u06d9\u06e5\u06e0\u06eb\u06e4\u06da\u06e1\u06da\u06d9\u06e7\u06df\u06e0\u06e4\u06eb\u06e7\u06d6\u06d8\u06d9\u06d8\u06d6\u06d8\u06e0\u06d7\u06dc\u06e8\u06dc\u06e2\u06d7\u06d6\u06e2\u06e4\u06df\u06eb\u06e8\u06df\u06df";
                            step: while (true) {
                                switch (subState.hashCode() ^ 0x1ec7adf0) {
                                    case -1521529567:
                                        {
                                            String innerState = "\u06e7\u06d6\u06e8\u06e8\u06eb\u06d7\u06e5\u06ec\u06df\u06dc\u06e4\u06dc\u06d9\u06e4\u06e1\u06d8\u06e1\u06e5\u06eb\u06e4\u06df\u06da\u06d8\u06e1\u06dc\u06d8\u06e1\u06e0\u06e5\u06e5\u06da\u06e8\u06e4\u06e5\u06e7\u06d8\u06e6\u06d6\u06e4\u06e6\u06df\u06e6\u06d8\u06e5\u06ec\u06e5\u06d8\u06dc\u06d9\u06df\u06d9\u06d6";
                                            while (true) {
                                                switch (innerState.hashCode() ^ 0xb77f01e2) {
                                                    case -2061371774:
                                                        subState = "\u06eb\u06db\u06dc\u06e5\u06e1\u06e6\u06d6\u06d6\u06e4\u06e1\u06d6\u06df\u06e7\u06ec\u06da\u06e1\u06e6\u06e2\u06eb\u06d6\u06d8\u06db\u06e0\u06e0\u06e0\u06d8\u06e5\u06e8\u06e2\u06e7\u06ec\u06e7\u06e1\u06ec\u06d8\u06e6";
                                                        continue step;
                                                    case -1102391335:
                                                        // useFlag != 0 treats any non-zero value as set. In
                                                        // this method useFlag only ever holds 0 or 1, since
                                                        // flagged starts at 0 and is only ever set to 1.
                                                        innerState = useFlag != 0
                                                                ? "\u06df\u06ec\u06e0\u06d9\u06e8\u06d9\u06e1\u06e4\u06e4\u06e0\u06d6\u06dc\u06d8\u06d6\u06e8\u06e7\u06e2\u06d8\u06e7\u06d8\u06e7\u06d6\u06e2\u06e4\u06d8\u06e4\u06e1\u06d8\u06db\u06da\u06da\u06df\u06d6\u06e7\u06e8\u06df\u06e5\u06d9\u06e2\u06d8\u06eb\u06e4\u06d9\u06e7\u06d8\u06e5\u06d6\u06df\u06d9\u06e0"
                                                                : "\u06ec\u06e2\u06e8\u06e6\u06eb\u06e8\u06db\u06e8\u06ec\u06df\u06e8\u06e1\u06e0\u06e8\u06d7\u06da\u06d9\u06e1\u06d8\u06ec\u06e4\u06ec\u06d7\u06e7\u06e6\u06d8\u06db\u06db\u06df\u06ec\u06db\u06e5\u06d8\u06d7\u06e0\u06df\u06db\u06da\u06e5\u06dc\u06dc\u06d8\u06e2\u06e5\u06d8\u06d8\u06eb\u06e6\u06e4\u06e4\u06d6\u06d9\u06e4\u06eb\u06d6\u06d8\u06d9\u06d7";
                                                        continue;
                                                    case 354764040:
                                                        subState = "\u06dc\u06d7\u06da\u06e6\u06e7\u06eb\u06e5\u06e2\u06e1\u06d8\u06df\u06e7\u06da\u06e2\u06df\u06e1\u06d9\u06d6\u06e7\u06d8\u06d8\u06db\u06e1\u06d6\u06d6\u06d8\u06dc\u06ec\u06dc\u06e6\u06e7\u06e4\u06e6\u06da\u06df\u06d7\u06dc\u06e7\u06d8";
                                                        continue step;
                                                    case 1112394956:
                                                        innerState = "\u06d7\u06d9\u06ec\u06dc\u06d9\u06db\u06e6\u06e0\u06e8\u06e1\u06dc\u06d7\u06d9\u06db\u06d7\u06d6\u06db\u06e1\u06d8\u06e2\u06e1\u06d6\u06d8\u06eb\u06db\u06e5\u06ec\u06da\u06e5\u06e2\u06e8\u06d8";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case -1226964290:
                                        subState = "\u06e7\u06e4\u06e1\u06da\u06d6\u06e2\u06df\u06ec\u06d6\u06d8\u06e1\u06e2\u06e5\u06d7\u06e6\u06df\u06e8\u06e1\u06e2\u06e7\u06d9\u06d7\u06e4\u06db\u06e4\u06e7\u06e0\u06d8\u06d8\u06d7\u06d6\u06e1\u06d8\u06d6\u06e4\u06d6\u06d8\u06d7\u06d8\u06e5\u06d8\u06e1\u06e7\u06e1\u06e8\u06e8";
                                        continue;
                                    case -74768604:
                                        state = "\u06d6\u06e8\u06d6\u06d8\u06d6\u06db\u06e1\u06e5\u06e1\u06dc\u06d8\u06d6\u06e6\u06db\u06d8\u06e5\u06e1\u06d8\u06e7\u06d7\u06e2\u06eb\u06db\u06e0\u06d8\u06e1\u06d9\u06e0\u06e6\u06da\u06d8\u06e4\u06e2\u06d8\u06e2\u06e4\u06e4\u06ec\u06da\u06d7\u06da\u06e1\u06d8\u06d7\u06e7\u06e6";
                                        continue dispatch;
                                    case 1334364673:
                                        state = "\u06d6\u06db\u06e0\u06d6\u06d8\u06e1\u06d8\u06d7\u06d9\u06e4\u06e2\u06e1\u06e0\u06df\u06e5\u06e7\u06d8\u06e2\u06e1\u06d9\u06df\u06e2\u06d7\u06e1\u06e6\u06e7\u06d7\u06e0\u06ec\u06e2\u06e2\u06dc\u06d8\u06da\u06d7\u06ec\u06d8\u06d9\u06e7\u06d9\u06e7\u06ec\u06df\u06da\u06e2";
                                        continue dispatch;
                                    default:
                                        continue;
                                }
                            }
                        }
                    // These four cases share one exit. break fallback skips the assignment after
                    // the switch and lands on the one after the fallback block, the same target
                    // that case 2024686075 reaches through its middle loop.
                    case -1867374827:
                    case -1549124087:
                    case 39460003:
                    case 949256329:
                        break fallback;
                    case -1858095389:
                        // The string is the label passed with paperTypeView to
                        // Intrinsics.checkNotNullExpressionValue. The view is dereferenced right after,
                        // when its text is read and its colour is set.
                        Intrinsics.checkNotNullExpressionValue(paperTypeView, "tv_paper_type");
                        state = "\u06da\u06d8\u06e4\u06d7\u06db\u06e1\u06ec\u06e1\u06e5\u06d8\u06dc\u06e5\u06d6\u06e7\u06e2\u06d8\u06e8\u06eb\u06dc\u06d8\u06e1\u06e5\u06e0\u06d8\u06e1\u06ec\u06e2\u06e0\u06e1\u06df\u06d6\u06e5\u06eb\u06ec\u06eb\u06e6\u06db\u06e4\u06e6\u06e0\u06e2\u06e1\u06d6\u06e8\u06d8\u06d8\u06db\u06da\u06dc\u06dc\u06e7";
                        continue;
                    // A case that only moves to another state. Cases -1707301617, -1541718329,
                    // 906214463, 1637521232, 1638182096 and 1857233170 do the same, each adding
                    // one step to the chain without touching a view.
                    case -1765189971:
                        state = "\u06d7\u06d9\u06e2\u06e1\u06e7\u06e6\u06e2\u06df\u06e5\u06d8\u06e8\u06df\u06d7\u06d9\u06eb\u06e2\u06ec\u06da\u06ec\u06e5\u06d8\u06e0\u06d7\u06e1\u06e5\u06d8\u06dc\u06e8\u06dc\u06d7\u06d9\u06dc\u06d8\u06dc\u06d7\u06dc\u06e6\u06e8\u06d8\u06d6\u06e7\u06d6\u06da\u06ec\u06e7\u06ec\u06e0\u06e6\u06d9\u06e6\u06d6\u06d8";
                        continue;
                    case -1707301617:
                        state = "\u06e2\u06d6\u06d8\u06d8\u06d9\u06e5\u06e5\u06db\u06e2\u06df\u06e7\u06e1\u06d6\u06d8\u06d6\u06e4\u06e8\u06e1\u06eb\u06df\u06e7\u06db\u06da\u06e6\u06e7\u06ec\u06dc\u06da\u06e8\u06dc\u06eb\u06d6\u06ec\u06eb\u06e6\u06d6\u06eb\u06e2\u06d9\u06dc\u06df\u06e0\u06d9\u06e8";
                        continue;
                    case -1697159178:
                        // getText returns the label's current text, so the later null and blank
                        // tests see whatever was last set on paperTypeView before this call.
                        charSequence = paperTypeView.getText();
                        state = "\u06e0\u06df\u06d7\u06e5\u06d8\u06e7\u06d8\u06dc\u06e8\u06d8\u06d8\u06e5\u06df\u06eb\u06e4\u06e7\u06e6\u06d8\u06db\u06e8\u06d6\u06e2\u06da\u06e6\u06d8\u06e6\u06d8\u06d6\u06d8\u06df\u06da\u06e5\u06d8\u06dc\u06d8\u06d7\u06e5\u06e6\u06d8\u06e5\u06eb\u06e2\u06db\u06e2\u06e1\u06e7\u06e4\u06d8\u06e6\u06e1\u06e7\u06d6\u06d8\u06d7\u06ec\u06da\u06e8\u06e1\u06eb";
                        continue;
                    case -1596211658:
                        // Both labels draw from the same four colours in this method: #2877FF,
                        // #28B987, #C44E0F and #DF480D. Here #28B987 parses to 0xFF28B987.
                        paperTypeView.setTextColor(Color.parseColor("#28B987"));
                        state = "\u06eb\u06ec\u06e5\u06da\u06e8\u06e7\u06d8\u06e4\u06eb\u06e5\u06d9\u06d9\u06e8\u06e4\u06d8\u06df\u06e8\u06dc\u06da\u06e4\u06eb\u06e1\u06da\u06e0\u06d6\u06e6\u06dc\u06e7\u06ec\u06e4\u06d6\u06d8\u06e7\u06e7\u06d8\u06d7\u06db\u06e0\u06db\u06df\u06d8\u06d8\u06e8\u06d7\u06e4\u06df\u06e4\u06eb\u06d7";
                        continue;
                    case -1541718329:
                        state = "\u06e0\u06e6\u06dc\u06d8\u06d7\u06da\u06eb\u06e7\u06e6\u06e8\u06d8\u06e6\u06db\u06d6\u06dc\u06e6\u06e1\u06da\u06d8\u06d8\u06eb\u06d7\u06da\u06e8\u06e6\u06d7\u06e0\u06d7\u06db\u06e6\u06d8\u06e4\u06d6\u06d9\u06e6\u06da\u06da\u06e8\u06e6\u06dc\u06eb\u06d7\u06e6\u06eb";
                        continue;
                    case -1317525097:
                        // Sets #C44E0F on paperTypeView; case 357917029 does the same. The two
                        // cases differ only in the state they store next, so they sit on different
                        // routes through the chain.
                        paperTypeView.setTextColor(Color.parseColor("#C44E0F"));
                        state = "\u06e8\u06e7\u06dc\u06d8\u06eb\u06da\u06e2\u06dc\u06e4\u06e8\u06d8\u06d8\u06e4\u06e6\u06e0\u06e2\u06d8\u06d8\u06d7\u06ec\u06db\u06ec\u06e1\u06e2\u06d6\u06e6\u06e6\u06d9\u06e1\u06e7\u06e7\u06e6\u06e1\u06e1\u06d8\u06e6\u06d6\u06da\u06e6\u06d8";
                        continue;
                    case -963511811:
                        // The channel-label counterpart of case -1596211658, using the same
                        // #28B987 colour.
                        channelView.setTextColor(Color.parseColor("#28B987"));
                        state = "\u06e2\u06d9\u06e2\u06e4\u06d7\u06db\u06d8\u06e2\u06ec\u06eb\u06e0\u06e1\u06df\u06d8\u06eb\u06e2\u06da\u06eb\u06ec\u06e0\u06dc\u06eb\u06df\u06e0\u06eb\u06e7\u06dc\u06d8\u06df\u06e4\u06db";
                        continue;
                    case -785043644:
                        // The only text this method writes; every other view call sets a colour or
                        // a background. On routes that skip this case, channelView keeps the text
                        // it already had.
                        channelView.setText("试卷");
                        state = "\u06da\u06e0\u06e5\u06e8\u06e4\u06df\u06dc\u06dc\u06e8\u06e2\u06d6\u06e1\u06d8\u06e8\u06d6\u06d8\u06e7\u06e2\u06e2\u06dc\u06e2\u06e1\u06d8\u06df\u06d6\u06e1\u06d8\u06e5\u06ec\u06d8\u06d8\u06e0\u06db\u06e6";
                        continue;
                    case -709205120:
                        // The string is the label passed with channelView to
                        // Intrinsics.checkNotNullExpressionValue.
                        Intrinsics.checkNotNullExpressionValue(channelView, "tv_channel");
                        state = "\u06e5\u06d6\u06dc\u06d7\u06e4\u06d8\u06e0\u06ec\u06e8\u06dc\u06e8\u06e1\u06eb\u06eb\u06d8\u06d8\u06e6\u06d8\u06e1\u06d8\u06e5\u06d8\u06dc\u06d8\u06da\u06e1\u06e8\u06d7\u06e5\u06dc\u06da\u06dc\u06db\u06e7\u06e4\u06e1\u06dc\u06d6\u06df\u06e1\u06ec\u06dc\u06d7\u06d6\u06e5\u06d8";
                        continue;
                    case -642922144:
                        // Same id as case 694953742. The two cases store different next states, so
                        // the same background is reached from two places in the chain.
                        channelLayout.setBackgroundResource(2131231104);
                        state = "\u06da\u06e8\u06e5\u06e0\u06e6\u06d6\u06e0\u06e7\u06ec\u06da\u06d6\u06d6\u06d8\u06d6\u06e0\u06d7\u06db\u06d7\u06d9\u06e4\u06e7\u06e1\u06d8\u06eb\u06e6\u06e6\u06e4\u06d9\u06e1\u06d8\u06e1\u06e5\u06dc\u06db\u06e2\u06e8\u06e0\u06e7\u06d9";
                        continue;
                    case -522062594:
                        // #DF480D parses to 0xFFDF480D. Case 1535054589 sets the same colour on
                        // paperTypeView.
                        channelView.setTextColor(Color.parseColor("#DF480D"));
                        state = "\u06e0\u06d9\u06df\u06d6\u06eb\u06df\u06d7\u06dc\u06dc\u06ec\u06e5\u06db\u06ec\u06e6\u06e8\u06d8\u06e0\u06d9\u06e0\u06d8\u06d7\u06e1\u06d9\u06df\u06e5\u06d8\u06dc\u06df\u06dc\u06e6\u06e8\u06da\u06dc\u06e6\u06d9\u06d6\u06df\u06e5\u06d8\u06e4\u06d7\u06db\u06e7\u06e7\u06ec\u06d6\u06df\u06e5\u06e0\u06d6\u06e8";
                        continue;
                    case -484820866:
                        // The string is the label passed with channelLayout to
                        // Intrinsics.checkNotNullExpressionValue.
                        Intrinsics.checkNotNullExpressionValue(channelLayout, "cl_channel");
                        state = "\u06e5\u06da\u06d7\u06da\u06d7\u06d6\u06d7\u06e6\u06eb\u06e2\u06df\u06e2\u06e8\u06e0\u06da\u06e8\u06db\u06eb\u06e1\u06e1\u06e1\u06e2\u06e7\u06da\u06d6\u06e0\u06db\u06e6\u06ec\u06db\u06ec\u06dc\u06db\u06d8\u06e6\u06d8\u06e8\u06db\u06d6\u06ec\u06e4\u06dc\u06d8\u06d9\u06e4\u06dc\u06d8\u06db\u06e1\u06db";
                        continue;
                    case -484669573:
                        // 2131231108 is set only in this case.
                        channelLayout.setBackgroundResource(2131231108);
                        state = "\u06da\u06e0\u06e2\u06e1\u06da\u06dc\u06d8\u06e7\u06d7\u06d6\u06e7\u06d6\u06e0\u06e6\u06d6\u06e7\u06df\u06e6\u06dc\u06d8\u06e8\u06e7\u06e0\u06e5\u06dc\u06db\u06d9\u06eb\u06e7\u06e5\u06e2\u06eb";
                        continue;
                    case -337759242:
                        // The second case that gives channelView #2877FF, alongside case
                        // -2069404990. Each stores a different next state.
                        channelView.setTextColor(Color.parseColor("#2877FF"));
                        state = "\u06e4\u06df\u06d8\u06e8\u06d7\u06eb\u06da\u06e1\u06d6\u06db\u06e1\u06e5\u06e1\u06eb\u06d6\u06d8\u06d6\u06da\u06d8\u06d6\u06e0\u06e1\u06d8\u06e4\u06dc\u06e6\u06e0\u06e0\u06e6\u06d6\u06e4\u06d9";
                        continue;
                    // Tests whether i is in singleIds, which amounts to testing i == 7, using the
                    // same nested pattern. The result only decides the next state.
                    case -333478490:
                        {
                            String subState = "\u06e0\u06e6\u06e8\u06d8\u06db\u06ec\u06e1\u06e8\u06e8\u06e6\u06da\u06e6\u06d8\u06df\u06d6\u06e1\u06d8\u06e5\u06e2\u06e2\u06eb\u06dc\u06ec\u06eb\u06eb\u06e8\u06d8\u06d8\u06e4\u06ec\u06ec\u06e6\u06db\u06ec\u06d9\u06e1\u06d8\u06e5\u06e1\u06e2\u06e0\u06db\u06e7\u06dc\u06d9\u06d6";
                            step: while (true) {
                                switch (subState.hashCode() ^ 0xfa16461c) {
                                    case -541775738:
                                        {
                                            String innerState = "\u06dc\u06e0\u06ec\u06dc\u06df\u06d6\u06e5\u06eb\u06dc\u06d6\u06d8\u06db\u06d9\u06e5\u06df\u06e2\u06e6\u06dc\u06ec\u06d9\u06d7\u06e8\u06e8\u06e5\u06e5\u06e5\u06d6\u06d8\u06e5\u06e4\u06e4\u06eb\u06eb\u06d8\u06db\u06e1\u06d8\u06d7\u06da\u06e2\u06e4\u06da\u06e1\u06d8\u06e2\u06d9\u06d9\u06ec\u06da\u06e0\u06dc\u06eb\u06d6\u06e8\u06e5\u06e7\u06d8";
                                            while (true) {
                                                switch (innerState.hashCode() ^ 0xd347ca46) {
                                                    case -205210418:
                                                        // For example, i = 7 selects the first literal, and
                                                        // every other id, including 17 and 27, selects the
                                                        // second.
                                                        innerState = singleIds.contains(Integer.valueOf(i))
                                                                ? "\u06eb\u06d8\u06e7\u06df\u06d9\u06ec\u06e7\u06dc\u06d8\u06e5\u06e0\u06d6\u06e7\u06d8\u06d9\u06eb\u06d8\u06d8\u06e2\u06db\u06dc\u06e5\u06e4\u06e4\u06e2\u06e6\u06e1\u06d8\u06e8\u06e1\u06d7\u06e1\u06e1\u06e7\u06d8\u06dc\u06d9\u06d8\u06e1\u06d9\u06e1\u06d8\u06d8\u06db\u06db\u06e6\u06e8\u06d8\u06d8\u06df\u06ec\u06e1\u06d8"
                                                                : "\u06df\u06ec\u06d6\u06ec\u06df\u06e8\u06e1\u06d9\u06e2\u06da\u06e6\u06d8\u06e4\u06d9\u06dc\u06d8\u06e0\u06d8\u06e1\u06d8\u06ec\u06ec\u06d9\u06d8\u06d6\u06dc\u06e5\u06e5\u06e6\u06db\u06e6\u06eb\u06e5\u06e6\u06e1\u06e8\u06e7\u06d6\u06d8";
                                                        continue;
                                                    case -193829067:
                                                        innerState = "\u06e1\u06e1\u06e1\u06d8\u06e2\u06e1\u06df\u06e2\u06e5\u06e0\u06e1\u06e5\u06d8\u06d8\u06e7\u06e5\u06dc\u06df\u06e8\u06d8\u06e5\u06d9\u06e6\u06e8\u06e1\u06e8\u06db\u06d9\u06dc\u06d8\u06da\u06db\u06e5\u06d8\u06e0\u06e6\u06e0\u06d8\u06db\u06d9\u06e7\u06ec\u06d7\u06e6\u06d7\u06e6\u06d8\u06e5\u06e7\u06d7\u06e8\u06db\u06e4\u06e7\u06da\u06e2\u06e6\u06e2\u06e2";
                                                        continue;
                                                    case -136336290:
                                                        subState = "\u06e0\u06db\u06d6\u06d8\u06d9\u06db\u06da\u06e8\u06db\u06d8\u06d8\u06e1\u06df\u06e8\u06df\u06db\u06db\u06ec\u06ec\u06d6\u06df\u06e7\u06d6\u06d8\u06d7\u06e5\u06e8\u06da\u06d6\u06e2\u06ec\u06e7\u06dc\u06d8\u06e5\u06e1\u06e5\u06eb\u06e2\u06e1\u06d8\u06d7\u06e0\u06d8\u06d8\u06db\u06e7\u06e8\u06d8\u06ec\u06da\u06e8\u06e5\u06db";
                                                        continue step;
                                                    case 1112555858:
                                                        subState = "\u06e8\u06e4\u06df\u06ec\u06db\u06db\u06e0\u06e8\u06d9\u06dc\u06ec\u06eb\u06e6\u06e0\u06d6\u06d8\u06e7\u06dc\u06e1\u06d8\u06df\u06d6\u06e6\u06d8\u06e8\u06d7\u06d6\u06d8\u06e8\u06d8\u06e4\u06d9\u06db\u06dc\u06d8\u06d7\u06e2\u06e5\u06e6\u06e0\u06e2\u06ec\u06e6\u06e8\u06e6\u06e5\u06d8\u06da\u06d8\u06e6\u06d8\u06d7\u06e2\u06ec\u06da\u06e2\u06dc\u06df\u06eb";
                                                        continue step;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 670107932:
                                        state = "\u06da\u06e8\u06dc\u06d8\u06e5\u06da\u06e0\u06e8\u06eb\u06e2\u06e5\u06d6\u06df\u06e7\u06e0\u06e6\u06d7\u06e1\u06e8\u06e5\u06e8\u06e0\u06e4\u06e5\u06dc\u06e4\u06dc\u06eb\u06e0\u06d7\u06e0\u06da\u06e5\u06da\u06d8\u06e7\u06d8\u06ec\u06e4\u06e2\u06e7\u06e6\u06d6\u06d8";
                                        continue dispatch;
                                    case 698497352:
                                        subState = "\u06e6\u06dc\u06d7\u06df\u06e2\u06eb\u06e1\u06e8\u06d7\u06e2\u06e7\u06e8\u06db\u06d6\u06eb\u06e7\u06eb\u06e7\u06d7\u06e7\u06eb\u06e8\u06d9\u06eb\u06da\u06e0\u06db\u06e7\u06e1\u06df\u06da\u06e8\u06e4\u06d7\u06da\u06dc\u06d8\u06d9\u06e2\u06e4\u06e6\u06eb\u06d7\u06d6\u06e6\u06e7\u06e1\u06e1\u06e1\u06e6\u06e5\u06d8\u06d8\u06d8\u06d8\u06d9";
                                        continue;
                                    case 1425256953:
                                        state = "\u06d9\u06db\u06df\u06d7\u06d6\u06e7\u06d8\u06e2\u06e0\u06e5\u06df\u06ec\u06e7\u06d6\u06e7\u06e6\u06da\u06db\u06e8\u06d8\u06da\u06e5\u06e1\u06dc\u06e1\u06e5\u06d8\u06e1\u06e7\u06d6\u06d8\u06d6\u06e4\u06d8\u06d8\u06dc\u06d9\u06d7\u06eb\u06e8\u06e7\u06d8";
                                        continue dispatch;
                                    default:
                                        continue;
                                }
                            }
                        }
                    // Tests whether i is in paperTypeIds. The outcome picks one of the two
                    // continue step targets, and the middle loop then stores one of two outer
                    // states.
                    case -264990244:
                        {
                            String subState = "\u06eb\u06e6\u06d7\u06d7\u06d8\u06e8\u06d8\u06e8\u06d8\u06e6\u06d8\u06e4\u06e6\u06d6\u06d8\u06e1\u06db\u06e2\u06db\u06dc\u06d7\u06d9\u06d9\u06e7\u06da\u06d9\u06ec\u06e5\u06e0\u06e6\u06d8\u06df\u06ec\u06e8\u06d8";
                            step: while (true) {
                                switch (subState.hashCode() ^ 0x76440f09) {
                                    case -1840756462:
                                        state = "\u06d9\u06df\u06e1\u06d7\u06da\u06d9\u06da\u06d7\u06e4\u06dc\u06e7\u06d6\u06d8\u06d6\u06d6\u06df\u06e7\u06ec\u06db\u06e0\u06dc\u06d8\u06e6\u06e6\u06e2\u06e1\u06db\u06e4\u06e7\u06e1\u06d6\u06e2\u06dc\u06ec\u06d6\u06e5\u06d8\u06e2\u06e1\u06e7\u06d8\u06dc\u06e4\u06e6\u06df\u06d9\u06e0\u06e1\u06d6\u06d8\u06d8\u06e6\u06ec\u06e1\u06e5\u06d7\u06e0";
                                        continue dispatch;
                                    case -1681666494:
                                        state = "\u06e8\u06e4\u06eb\u06d9\u06dc\u06e5\u06d8\u06e8\u06df\u06d6\u06d8\u06d8\u06e2\u06df\u06e8\u06d8\u06df\u06ec\u06e0\u06e1\u06d7\u06d9\u06d9\u06d9\u06dc\u06ec\u06d8\u06e1\u06d9\u06e2\u06e0\u06db\u06d6\u06eb\u06e0\u06d7\u06e0\u06e4";
                                        continue dispatch;
                                    case 1293707189:
                                        subState = "\u06d8\u06e5\u06e5\u06d8\u06e7\u06e1\u06e6\u06d8\u06eb\u06e2\u06e7\u06d6\u06e1\u06e0\u06e7\u06dc\u06e6\u06e2\u06e8\u06d8\u06e4\u06eb\u06df\u06e1\u06da\u06e4\u06d7\u06d6\u06db\u06e5\u06e0\u06eb\u06e6\u06e4\u06d7\u06e6\u06e4\u06e1\u06d8\u06d6\u06d6\u06eb\u06db\u06df\u06e8\u06db\u06d9\u06e1\u06d8\u06e2\u06d8\u06e4";
                                        continue;
                                    case 1330437240:
                                        {
                                            String innerState = "\u06da\u06eb\u06ec\u06e2\u06df\u06db\u06d7\u06db\u06eb\u06d8\u06e8\u06d9\u06d6\u06d8\u06ec\u06e2\u06e1\u06e8\u06d9\u06ec\u06da\u06e1\u06da\u06ec\u06e4\u06e0\u06dc\u06dc\u06e1\u06e6\u06dc\u06e1\u06d8\u06df\u06d8\u06e0\u06e0\u06db\u06e8\u06da\u06d7\u06eb\u06e6\u06dc\u06e7\u06ec\u06dc\u06e5\u06d8\u06d8\u06db\u06e2\u06e6\u06d8";
                                            while (true) {
                                                switch (innerState.hashCode() ^ 0xc52a3e7d) {
                                                    case -29637974:
                                                        subState = "\u06da\u06ec\u06d6\u06e5\u06dc\u06e0\u06d8\u06e8\u06e6\u06df\u06dc\u06d8\u06e1\u06e8\u06e1\u06d8\u06e6\u06d8\u06db\u06d6\u06d9\u06d8\u06d8\u06df\u06db\u06df\u06e8\u06e4\u06e5\u06d8\u06d6\u06e8\u06dc";
                                                        continue step;
                                                    case 578496876:
                                                        innerState = "\u06ec\u06e8\u06d6\u06d8\u06eb\u06e8\u06e4\u06e8\u06dc\u06e5\u06e8\u06da\u06d9\u06d6\u06e6\u06e5\u06d8\u06e2\u06df\u06d8\u06d7\u06e0\u06d7\u06dc\u06d7\u06d8\u06ec\u06d8\u06e0\u06dc\u06d7\u06e8\u06d8";
                                                        continue;
                                                    case 692685694:
                                                        // For example, i = 31 and i = 2 select the first
                                                        // literal, while i = 30 selects the second, since 30
                                                        // is in no set.
                                                        innerState = paperTypeIds.contains(Integer.valueOf(i))
                                                                ? "\u06eb\u06e1\u06d8\u06d8\u06ec\u06db\u06d8\u06db\u06e7\u06d9\u06d6\u06e8\u06d6\u06db\u06e5\u06dc\u06d8\u06e1\u06d6\u06e7\u06d8\u06d7\u06e6\u06e7\u06d8\u06d9\u06df\u06dc\u06e5\u06e7\u06da\u06e8\u06d6\u06e5\u06d8\u06df\u06e6\u06da\u06e0\u06e6\u06e7\u06d8"
                                                                : "\u06e1\u06eb\u06d9\u06e0\u06e4\u06e5\u06e4\u06e0\u06da\u06e4\u06d7\u06d6\u06e0\u06d7\u06eb\u06d6\u06e1\u06e8\u06d8\u06d7\u06df\u06d7\u06dc\u06d6\u06e7\u06e8\u06d6\u06e4\u06ec\u06d8\u06e8\u06e0\u06df\u06e8\u06ec\u06e0\u06e7\u06eb\u06da\u06e8\u06e7\u06e5\u06e5\u06d7\u06d8\u06d8\u06e7\u06dc\u06e0";
                                                        continue;
                                                    case 1335260917:
                                                        subState = "\u06df\u06e1\u06db\u06e1\u06e2\u06ec\u06e2\u06e0\u06da\u06df\u06d8\u06e1\u06e5\u06e1\u06e2\u06d8\u06d8\u06dc\u06da\u06eb\u06e5\u06d8\u06e5\u06e8\u06d6\u06e7\u06ec\u06ec\u06d9\u06eb\u06ec\u06d6\u06eb\u06eb\u06da\u06eb\u06e6\u06db\u06df\u06db\u06eb\u06e5\u06e1\u06d8";
                                                        continue step;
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
                    case 228537017:
                        state = "\u06e6\u06e2\u06e5\u06d8\u06e7\u06d8\u06d6\u06d8\u06ec\u06db\u06e8\u06d8\u06ec\u06eb\u06dc\u06e6\u06eb\u06dc\u06e4\u06d8\u06d8\u06d6\u06eb\u06d8\u06d8\u06d9\u06d9\u06e8\u06e2\u06e0\u06e0\u06e5\u06dc\u06e5\u06d8\u06df\u06dc\u06da\u06d7\u06db\u06e6\u06d8";
                        // Copies flagged into useFlag so that the later test in case -1922692683
                        // sees it. Case 906214463 stores the same next state as this case but
                        // leaves useFlag unchanged.
                        useFlag = flagged;
                        continue;
                    case 357917029:
                        // The second case that sets #C44E0F on paperTypeView; see case
                        // -1317525097.
                        paperTypeView.setTextColor(Color.parseColor("#C44E0F"));
                        state = "\u06d6\u06db\u06e0\u06d6\u06d8\u06e1\u06d8\u06d7\u06d9\u06e4\u06e2\u06e1\u06e0\u06df\u06e5\u06e7\u06d8\u06e2\u06e1\u06d9\u06df\u06e2\u06d7\u06e1\u06e6\u06e7\u06d7\u06e0\u06ec\u06e2\u06e2\u06dc\u06d8\u06da\u06d7\u06ec\u06d8\u06d9\u06e7\u06d9\u06e7\u06ec\u06df\u06da\u06e2";
                        continue;
                    // Branches on whether the stored paper-type text is blank.
                    // StringsKt.isBlank is given charSequence as it stands, which is still null
                    // if case -1697159178 has not yet stored the view's text.
                    case 382819283:
                        {
                            // The middle loop has two outer exits, cases 387752330 and 493713678,
                            // and each stores a different outer state. That difference is how the
                            // blank test reaches the rest of the chain.
                            String subState = "\u06d9\u06d7\u06da\u06e2\u06ec\u06e0\u06da\u06eb\u06e4\u06df\u06e4\u06e5\u06d9\u06d9\u06e5\u06dc\u06ec\u06e1\u06d8\u06d7\u06e1\u06d8\u06e2\u06e2\u06e6\u06d8\u06dc\u06e4\u06e5\u06d8\u06d8\u06e4\u06e5\u06d7\u06dc\u06ec\u06d9\u06e6\u06d8\u06d9\u06d7\u06e7\u06ec\u06e4\u06e8\u06ec\u06da\u06e8\u06d8\u06e5\u06ec\u06d6\u06d8";
                            step: while (true) {
                                switch (subState.hashCode() ^ 0x6b33efd0) {
                                    case -301158299:
                                        {
                                            String innerState = "\u06ec\u06e6\u06df\u06ec\u06e2\u06db\u06d8\u06e6\u06e1\u06d8\u06dc\u06ec\u06e8\u06d8\u06e1\u06da\u06e1\u06e6\u06e7\u06dc\u06d8\u06d7\u06d8\u06df\u06e4\u06e6\u06e0\u06df\u06d9\u06d8\u06d8\u06e1\u06e4\u06d9\u06d7\u06e6\u06e0\u06df\u06eb\u06e1\u06e6\u06da\u06e7\u06d6\u06e4\u06ec\u06e4\u06eb\u06d7\u06d7\u06e5\u06da\u06db\u06dc\u06db\u06db\u06e5\u06d6\u06d8";
                                            while (true) {
                                                switch (innerState.hashCode() ^ 0xe96f9e1e) {
                                                    case -1464197886:
                                                        innerState = "\u06eb\u06d7\u06e1\u06da\u06e1\u06e6\u06d8\u06e4\u06e6\u06e8\u06d8\u06da\u06dc\u06e8\u06e4\u06d8\u06d8\u06d8\u06dc\u06e2\u06e5\u06d8\u06dc\u06e5\u06ec\u06db\u06eb\u06d6\u06dc\u06e7\u06e5\u06d8\u06eb\u06da\u06e1\u06d8";
                                                        continue;
                                                    case 170995203:
                                                        subState = "\u06d6\u06e5\u06d6\u06d8\u06e6\u06d6\u06eb\u06eb\u06da\u06d7\u06e1\u06e1\u06d9\u06ec\u06eb\u06db\u06e8\u06e1\u06d8\u06d6\u06db\u06e4\u06d9\u06e8\u06ec\u06e6\u06e1\u06e1\u06e0\u06dc\u06df\u06eb\u06e5\u06e6\u06d8\u06e1\u06d9\u06db";
                                                        continue step;
                                                    case 599033409:
                                                        // Kotlin's isBlank is true for text that is empty or
                                                        // only whitespace. For example, "" and "  " are
                                                        // blank, while " 3 " is not.
                                                        innerState = StringsKt.isBlank(charSequence)
                                                                ? "\u06d6\u06d6\u06d8\u06dc\u06e0\u06d7\u06eb\u06e4\u06dc\u06d8\u06e6\u06e5\u06e8\u06d8\u06e6\u06e1\u06e2\u06db\u06e6\u06e2\u06d8\u06db\u06d8\u06d8\u06e7\u06d6\u06d6\u06ec\u06db\u06e8\u06d8\u06eb\u06e1\u06ec\u06eb\u06df\u06e6\u06d8\u06d8\u06df\u06dc\u06d8\u06e4\u06db\u06d6\u06d8\u06d6\u06dc\u06e0\u06d7\u06e0\u06dc\u06df\u06d7\u06e1\u06eb\u06dc\u06d6\u06d8\u06d6\u06df\u06e4"
                                                                : "\u06d6\u06e8\u06e5\u06d8\u06e8\u06e5\u06d9\u06e1\u06e1\u06da\u06df\u06d6\u06dc\u06d8\u06e7\u06db\u06df\u06e2\u06da\u06e4\u06e1\u06eb\u06d6\u06dc\u06e0\u06e8\u06eb\u06d6\u06d7\u06d7\u06d9\u06db\u06e1\u06e2\u06e5\u06d8\u06e8\u06e8\u06e5\u06df\u06dc\u06e1\u06e7\u06e2\u06e2\u06df\u06d9\u06da\u06ec\u06e0\u06d9";
                                                        continue;
                                                    case 997381092:
                                                        subState = "\u06d6\u06df\u06d6\u06d7\u06d8\u06e6\u06df\u06e4\u06da\u06df\u06dc\u06d8\u06d8\u06d6\u06e1\u06d6\u06e4\u06e8\u06d8\u06df\u06ec\u06d6\u06d8\u06da\u06e0\u06e5\u06d9\u06dc\u06e4\u06df\u06e0\u06d6\u06e4\u06d9\u06dc\u06da\u06eb\u06e6\u06d8\u06d8\u06d9\u06e0\u06e6\u06d9\u06e8";
                                                        continue step;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 387752330:
                                        state = "\u06d9\u06d7\u06da\u06df\u06e2\u06d6\u06da\u06da\u06d6\u06d8\u06d9\u06eb\u06e7\u06e4\u06eb\u06e8\u06d8\u06eb\u06eb\u06e6\u06df\u06e2\u06e6\u06d8\u06db\u06eb\u06e6\u06d8\u06dc\u06ec\u06e2\u06e4\u06e8\u06e2\u06e4\u06dc\u06d8\u06df\u06da\u06e5\u06d8";
                                        continue dispatch;
                                    case 467830639:
                                        subState = "\u06d6\u06df\u06e5\u06d8\u06df\u06e8\u06e8\u06df\u06e6\u06d9\u06dc\u06e4\u06e4\u06df\u06e5\u06dc\u06d8\u06d7\u06da\u06d9\u06d6\u06e7\u06dc\u06d9\u06ec\u06e6\u06da\u06e8\u06e7\u06ec\u06d8\u06e4\u06d6\u06d6\u06d6\u06da\u06dc\u06d8\u06e6\u06dc\u06dc\u06d8\u06d6\u06d7\u06e1\u06d8\u06e1\u06da\u06e4\u06d8\u06da\u06d8\u06d8\u06e6\u06e6\u06e1\u06e2\u06e7\u06eb";
                                        continue;
                                    case 493713678:
                                        state = "\u06e5\u06e4\u06e8\u06e7\u06e2\u06e7\u06df\u06dc\u06dc\u06d8\u06ec\u06d8\u06d9\u06e8\u06e1\u06d8\u06e6\u06dc\u06d6\u06d8\u06d9\u06e6\u06e8\u06d6\u06d7\u06dc\u06d8\u06e7\u06dc\u06d6\u06d9\u06e5\u06d8\u06e6\u06d7\u06d8\u06db\u06e7\u06e5\u06d9\u06d6\u06d8\u06db\u06e7\u06da\u06eb\u06e4\u06da\u06e6\u06e8\u06e1\u06d6\u06d9\u06eb\u06db\u06e8\u06e0";
                                        continue dispatch;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 647165793:
                        state = "\u06df\u06eb\u06e6\u06db\u06da\u06dc\u06da\u06d8\u06e5\u06d9\u06d8\u06eb\u06e7\u06db\u06d6\u06d8\u06e4\u06e7\u06db\u06db\u06e6\u06dc\u06d8\u06e2\u06e2\u06eb\u06e7\u06dc\u06d6\u06e2\u06e7\u06e5\u06d8\u06d8\u06ec\u06e2\u06e0\u06e0\u06e5\u06d8\u06e6\u06e0\u06ec\u06d6\u06db\u06db\u06e7\u06d8\u06e7\u06e2\u06ec\u06dc\u06e4\u06e1\u06df\u06e0\u06ec\u06d7";
                        // Clears useFlag without touching flagged, so a later copy in case
                        // 228537017 can restore the value that flagged holds.
                        useFlag = 0;
                        continue;
                    case 694953742:
                        channelLayout.setBackgroundResource(2131231104);
                        state = "\u06d8\u06eb\u06e8\u06d8\u06e4\u06e1\u06e6\u06e1\u06d7\u06d6\u06d8\u06d8\u06db\u06d6\u06d8\u06df\u06da\u06e1\u06e7\u06e1\u06d8\u06e5\u06e7\u06d9\u06da\u06d9\u06e1\u06eb\u06d7\u06e4\u06e1\u06e1";
                        continue;
                    case 716810889:
                        // The only write to flagged. Once set, it stays 1 for the rest of the
                        // call, since nothing resets it.
                        flagged = 1;
                        state = "\u06e7\u06e4\u06e0\u06d7\u06d8\u06e6\u06e1\u06ec\u06e6\u06e1\u06e7\u06e0\u06d8\u06e1\u06d8\u06d8\u06ec\u06e8\u06dc\u06db\u06d7\u06e5\u06e5\u06e2\u06e1\u06eb\u06e1\u06e1\u06eb\u06ec\u06e0\u06d8\u06ec\u06db\u06e0\u06eb\u06e8\u06d8";
                        continue;
                    case 755028317:
                        paperTypeView.setTextColor(Color.parseColor("#2877FF"));
                        state = "\u06db\u06e5\u06e6\u06d8\u06df\u06eb\u06da\u06db\u06d8\u06e5\u06e7\u06d8\u06df\u06e0\u06dc\u06e7\u06d8\u06db\u06da\u06e6\u06ec\u06e1\u06e0\u06d9\u06df\u06e4\u06e0\u06e5\u06e5\u06e8\u06d8\u06d8\u06da\u06db\u06e5\u06d8\u06e5\u06dc\u06d6\u06d8\u06da\u06da\u06d6\u06e8\u06df\u06dc\u06db\u06df\u06df\u06d8\u06e8";
                        continue;
                    case 906214463:
                        // Shares its next state with case 228537017. Taking this route means
                        // useFlag keeps whatever value it had before.
                        state = "\u06e6\u06e2\u06e5\u06d8\u06e7\u06d8\u06d6\u06d8\u06ec\u06db\u06e8\u06d8\u06ec\u06eb\u06dc\u06e6\u06eb\u06dc\u06e4\u06d8\u06d8\u06d6\u06eb\u06d8\u06d8\u06d9\u06d9\u06e8\u06e2\u06e0\u06e0\u06e5\u06dc\u06e5\u06d8\u06df\u06dc\u06da\u06d7\u06db\u06e6\u06d8";
                        continue;
                    case 1160357148:
                        // A plain break leaves only the switch labelled branch. Control reaches
                        // the assignment after the switch, exactly as the break branch in case
                        // 1182261557 does.
                        break;
                    // Tests charSequence against null. Besides handing states back to the outer
                    // loop, this middle loop can leave through break branch, which lands on the
                    // assignment just after the switch instead of restarting dispatch directly.
                    case 1182261557:
                        {
                            String subState = "\u06dc\u06e0\u06e6\u06d8\u06d6\u06da\u06e1\u06dc\u06ec\u06e8\u06db\u06d8\u06e8\u06d9\u06e0\u06e1\u06dc\u06d8\u06d8\u06d6\u06d8\u06e6\u06e2\u06d6\u06d8\u06e4\u06e5\u06e2\u06e1\u06e2\u06dc\u06d8\u06e5\u06eb\u06df\u06d7\u06e4\u06d6\u06d7\u06e5\u06e7\u06d8\u06db\u06db\u06e6";
                            step: while (true) {
                                switch (subState.hashCode() ^ 0x9db39461) {
                                    case -2019125157:
                                        subState = "\u06e4\u06ec\u06d8\u06d8\u06d8\u06df\u06e6\u06d8\u06e8\u06e5\u06e7\u06d8\u06e5\u06e5\u06e7\u06e5\u06e5\u06dc\u06d8\u06ec\u06eb\u06d8\u06eb\u06e4\u06e4\u06da\u06d7\u06e8\u06d8\u06d8\u06d6\u06e2\u06ec\u06df\u06e6\u06d8";
                                        continue;
                                    case -1429887511:
                                        // break branch ends the switch, not the loop. The
                                        // assignment after the switch stores the next state, and
                                        // then the outer loop continues.
                                        break branch;
                                    case 404997399:
                                        state = "\u06e4\u06d7\u06e5\u06d8\u06da\u06e2\u06d8\u06d8\u06d9\u06e8\u06d6\u06e5\u06e0\u06ec\u06d9\u06da\u06e4\u06db\u06df\u06e5\u06d8\u06d7\u06ec\u06d7\u06e7\u06e6\u06d8\u06ec\u06d6\u06e5\u06db\u06d7\u06d6\u06db\u06eb\u06d6\u06dc\u06d6\u06d6\u06d8\u06e1\u06e1\u06e6\u06e7\u06d6\u06e2";
                                        continue dispatch;
                                    case 433334068:
                                        {
                                            String innerState = "\u06d8\u06da\u06ec\u06d9\u06db\u06d6\u06d8\u06e6\u06d9\u06e2\u06d6\u06e1\u06dc\u06d8\u06e2\u06df\u06e8\u06e1\u06e8\u06e7\u06d8\u06da\u06e2\u06e5\u06da\u06e7\u06d8\u06e0\u06db\u06e5\u06d8\u06df\u06e8\u06e8\u06e0\u06e6\u06df\u06dc\u06e1\u06e6";
                                            while (true) {
                                                switch (innerState.hashCode() ^ 0xb6b8bb43) {
                                                    case -1678364709:
                                                        subState = "\u06eb\u06d9\u06db\u06e1\u06e1\u06dc\u06d8\u06d6\u06e7\u06d6\u06db\u06d9\u06d9\u06d9\u06d8\u06d8\u06d8\u06e8\u06e7\u06d8\u06e4\u06eb\u06d6\u06d8\u06d6\u06e8\u06e8\u06d9\u06db\u06dc\u06d8\u06e6\u06e2\u06e6";
                                                        continue step;
                                                    case -1476991295:
                                                        innerState = "\u06e8\u06e8\u06e5\u06d8\u06e2\u06db\u06d6\u06df\u06d6\u06e8\u06e4\u06e6\u06e7\u06e7\u06da\u06dc\u06ec\u06e2\u06e0\u06eb\u06db\u06d7\u06ec\u06e2\u06e0\u06ec\u06d6\u06d8\u06d9\u06e5\u06e6\u06d8\u06ec\u06e1\u06e4\u06e0\u06e7\u06e4";
                                                        continue;
                                                    case 147141139:
                                                        // Non-null text selects the first literal and null
                                                        // selects the second. charSequence is still null
                                                        // before case -1697159178 runs.
                                                        innerState = charSequence != null
                                                                ? "\u06e4\u06e6\u06e6\u06d6\u06e7\u06e6\u06e5\u06d8\u06e1\u06d8\u06e5\u06db\u06e6\u06e6\u06da\u06e8\u06d8\u06e1\u06e0\u06e2\u06d9\u06d6\u06e8\u06d8\u06e1\u06df\u06e0\u06dc\u06d8\u06d8\u06d8\u06e7\u06e5\u06e1\u06d8\u06dc\u06e7\u06d6\u06e8\u06e8\u06d6\u06d8\u06d8\u06db\u06d8\u06e6\u06e1\u06d8\u06db\u06e8\u06db\u06e1\u06e8\u06d8\u06d8\u06d6\u06d8\u06eb\u06ec\u06e5\u06dc\u06d8"
                                                                : "\u06eb\u06eb\u06e0\u06e4\u06d8\u06d7\u06db\u06e0\u06d6\u06d8\u06e8\u06eb\u06e1\u06e2\u06dc\u06e7\u06d8\u06d8\u06eb\u06dc\u06d8\u06da\u06e7\u06db\u06d8\u06db\u06df\u06e7\u06e4\u06d9\u06e6\u06d9\u06e2\u06d8\u06d6\u06d8\u06db\u06e5";
                                                        continue;
                                                    case 1897458390:
                                                        subState = "\u06da\u06da\u06d8\u06d8\u06db\u06e7\u06db\u06e2\u06da\u06eb\u06db\u06d6\u06e7\u06e0\u06d7\u06e5\u06df\u06e1\u06e1\u06e8\u06e7\u06e6\u06d8\u06e0\u06ec\u06eb\u06e5\u06e2\u06d7\u06eb\u06e8\u06db\u06d8\u06db\u06db\u06df\u06e5\u06d9\u06eb\u06da\u06e4\u06d7\u06e4\u06da\u06e5\u06e8\u06e6\u06db\u06e5\u06e0\u06da\u06d8\u06d9\u06df\u06eb";
                                                        continue step;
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
                    case 1242659230:
                        // Cases 1242659230 and 1288244327 both set #C44E0F on channelView and
                        // differ only in their next state.
                        channelView.setTextColor(Color.parseColor("#C44E0F"));
                        state = "\u06e1\u06ec\u06ec\u06eb\u06d6\u06e5\u06d8\u06df\u06e7\u06e2\u06e7\u06e1\u06e2\u06e5\u06d8\u06d8\u06e5\u06db\u06db\u06ec\u06d6\u06ec\u06e2\u06e2\u06e2\u06db\u06db\u06d6\u06e1\u06e0\u06e8\u06d8\u06ec\u06e2\u06d9\u06eb\u06e4\u06e5";
                        continue;
                    case 1288244327:
                        channelView.setTextColor(Color.parseColor("#C44E0F"));
                        state = "\u06e8\u06e4\u06e5\u06d8\u06e8\u06d9\u06d7\u06e4\u06da\u06d7\u06d9\u06e6\u06e1\u06df\u06d7\u06e8\u06e2\u06dc\u06d8\u06ec\u06dc\u06ec\u06ec\u06e1\u06ec\u06d8\u06d6\u06d6\u06df\u06e6\u06d8\u06d6\u06d9\u06ec\u06e6\u06e6\u06d7\u06e0\u06e2\u06e8\u06e4\u06df\u06da";
                        continue;
                    case 1403571279:
                        // The second paperTypeView case for #2877FF, alongside case 755028317.
                        paperTypeView.setTextColor(Color.parseColor("#2877FF"));
                        state = "\u06e6\u06d9\u06e6\u06d8\u06e6\u06d7\u06da\u06df\u06d7\u06d6\u06d8\u06e6\u06d6\u06e1\u06e0\u06e1\u06db\u06d7\u06d8\u06e5\u06df\u06e0\u06da\u06e4\u06e1\u06e8\u06d8\u06d7\u06db\u06e5\u06e8\u06e8\u06e1\u06e5\u06e7\u06d8\u06db\u06e7\u06dc\u06dc\u06dc\u06d7\u06da\u06e1\u06ec\u06e5\u06d6\u06d8\u06d8\u06e4\u06e0\u06e5";
                        continue;
                    case 1535054589:
                        // Sets #DF480D on the paper-type label, matching channelView's case
                        // -522062594.
                        paperTypeView.setTextColor(Color.parseColor("#DF480D"));
                        state = "\u06e4\u06eb\u06d6\u06d8\u06dc\u06e8\u06e1\u06e6\u06eb\u06d9\u06e0\u06ec\u06dc\u06e5\u06eb\u06e5\u06e7\u06d8\u06da\u06d8\u06e4\u06e6\u06eb\u06e2\u06ec\u06db\u06da\u06e2\u06eb\u06e0\u06e8\u06dc\u06e8\u06d8\u06e1\u06e4\u06e5\u06e2\u06eb\u06e1\u06e8\u06dc\u06e8\u06e2\u06e6\u06e6\u06e6\u06e0";
                        continue;
                    case 1637521232:
                        state = "\u06ec\u06db\u06d6\u06d8\u06e0\u06d9\u06e5\u06dc\u06e6\u06e7\u06eb\u06e1\u06e0\u06d9\u06e1\u06e6\u06d8\u06da\u06da\u06e5\u06e8\u06e0\u06dc\u06df\u06e8\u06d8\u06d8\u06e2\u06e6\u06e2\u06e8\u06ec\u06e1\u06d8\u06eb\u06e4\u06d6\u06eb\u06d6\u06dc\u06e6\u06e0\u06d7\u06e6\u06da\u06d8\u06e0\u06e1\u06d8\u06d8\u06e5\u06dc\u06d8";
                        continue;
                    case 1638182096:
                        state = "\u06e4\u06e1\u06d8\u06d8\u06ec\u06e2\u06e4\u06e4\u06ec\u06e6\u06d8\u06e7\u06d9\u06d6\u06d8\u06d9\u06da\u06da\u06d6\u06d8\u06d6\u06d6\u06e0\u06db\u06dc\u06e6\u06dc\u06d8\u06e8\u06e5\u06e1\u06d8\u06eb\u06df\u06d9\u06d9\u06e4\u06d8\u06e0\u06e5\u06d8\u06eb\u06eb\u06d7\u06dc\u06e1\u06e0\u06e2\u06e2\u06dc\u06e5\u06e6\u06d8\u06d8\u06e6\u06d6\u06d9\u06eb\u06d8\u06eb";
                        continue;
                    case 1857233170:
                        state = "\u06eb\u06e7\u06e5\u06d8\u06e1\u06e6\u06d6\u06d6\u06eb\u06e5\u06e5\u06da\u06dc\u06d8\u06e8\u06e7\u06da\u06da\u06e0\u06d9\u06e2\u06dc\u06d6\u06e1\u06ec\u06d7\u06e1\u06e4\u06d7\u06d6\u06d6\u06e6\u06df\u06ec\u06e1\u06e6\u06df\u06e5\u06ec\u06da\u06dc\u06e1\u06e6\u06d8\u06dc\u06e5\u06e6\u06d6\u06e6\u06e6\u06d8";
                        continue;
                    case 2020784056:
                        // 2131231105 is set only in this case.
                        channelLayout.setBackgroundResource(2131231105);
                        state = "\u06d6\u06e5\u06da\u06df\u06dc\u06e7\u06d9\u06db\u06d6\u06e4\u06d7\u06e8\u06d8\u06d6\u06d7\u06d9\u06e0\u06e0\u06e1\u06da\u06e8\u06e4\u06df\u06e5\u06e1\u06d8\u06da\u06e2\u06d6\u06e5\u06e2\u06d8\u06d8";
                        continue;
                    // Tests i == 0 directly rather than through a set. This middle loop can leave
                    // through break fallback, landing on the assignment after the fallback block,
                    // the same place that cases -1867374827, -1549124087, 39460003 and 949256329
                    // go.
                    case 2024686075:
                        {
                            String subState = "\u06da\u06e8\u06e7\u06d7\u06eb\u06db\u06da\u06e4\u06d8\u06d8\u06d8\u06d8\u06db\u06da\u06e2\u06e0\u06d6\u06d7\u06e8\u06d8\u06eb\u06dc\u06da\u06df\u06e5\u06e6\u06e7\u06d6\u06ec\u06e6\u06db\u06d9\u06d9\u06df\u06e8\u06d8\u06e6\u06e5\u06e0\u06df\u06d6\u06e2\u06e5\u06da\u06dc";
                            step: while (true) {
                                switch (subState.hashCode() ^ 0x47c0444b) {
                                    case 432139252:
                                        break fallback;
                                    case 467712572:
                                        state = "\u06e4\u06e1\u06df\u06d8\u06e7\u06e4\u06e8\u06d9\u06df\u06e6\u06e5\u06e8\u06eb\u06e1\u06e2\u06e0\u06df\u06e1\u06d8\u06d6\u06df\u06df\u06e6\u06d9\u06d7\u06d6\u06e0\u06e8\u06d8\u06e5\u06e6\u06e1\u06df\u06d6\u06ec\u06e2\u06da\u06d7\u06d7\u06db\u06dc\u06e6\u06dc";
                                        continue dispatch;
                                    case 900304123:
                                        subState = "\u06d9\u06dc\u06e0\u06dc\u06ec\u06d6\u06da\u06ec\u06e4\u06e0\u06ec\u06e2\u06df\u06e0\u06dc\u06e0\u06e5\u06e6\u06db\u06df\u06e4\u06da\u06e6\u06e8\u06e2\u06e7\u06e0\u06e7\u06e6\u06d8\u06e0\u06e4\u06e0\u06e8\u06e4\u06e2";
                                        continue;
                                    case 1486785384:
                                        {
                                            String innerState = "\u06e8\u06e5\u06dc\u06dc\u06d6\u06d7\u06e7\u06e5\u06dc\u06d8\u06e0\u06e5\u06e7\u06d8\u06df\u06e2\u06ec\u06df\u06e8\u06d8\u06d8\u06e5\u06e5\u06d6\u06d8\u06d8\u06d6\u06e0\u06ec\u06eb\u06d9\u06e5\u06db\u06d7\u06e4\u06e1\u06e6\u06d8\u06e5\u06da\u06d9\u06ec\u06d9\u06e8\u06d8\u06d7\u06e6\u06e1\u06d8\u06da\u06e2\u06db\u06e7\u06e4\u06df";
                                            while (true) {
                                                switch (innerState.hashCode() ^ 0x6fbd3aab) {
                                                    case -1965552574:
                                                        subState = "\u06d8\u06d7\u06e8\u06d8\u06df\u06ec\u06e0\u06e0\u06d9\u06ec\u06e0\u06e7\u06e7\u06d7\u06e7\u06e6\u06e5\u06df\u06e8\u06e6\u06eb\u06d7\u06e5\u06e1\u06ec\u06e6\u06dc\u06d8\u06e1\u06ec\u06d6";
                                                        continue step;
                                                    case -1386458993:
                                                        // For example, i = 0 selects the first literal,
                                                        // while i = 3, though also a channel id, selects the
                                                        // second.
                                                        innerState = i == 0
                                                                ? "\u06d7\u06e2\u06eb\u06db\u06d8\u06df\u06d7\u06e0\u06eb\u06e1\u06e1\u06e8\u06e1\u06e0\u06dc\u06eb\u06e7\u06ec\u06e1\u06e5\u06d8\u06e1\u06d8\u06d8\u06df\u06dc\u06e0\u06eb\u06e1\u06e8\u06eb\u06d7\u06e0\u06d9\u06da\u06df"
                                                                : "\u06e6\u06e6\u06db\u06df\u06e8\u06e8\u06d8\u06df\u06e6\u06e7\u06d9\u06e2\u06dc\u06d7\u06dc\u06e8\u06d8\u06e5\u06dc\u06e5\u06d8\u06dc\u06e2\u06eb\u06e7\u06e5\u06e0\u06e1\u06e6\u06dc\u06d9\u06d8\u06dc\u06e1\u06e1\u06e7\u06d8\u06e1\u06e8\u06d7";
                                                        continue;
                                                    case 48338749:
                                                        subState = "\u06e0\u06e8\u06d8\u06d6\u06d9\u06df\u06e1\u06eb\u06e5\u06d9\u06eb\u06e5\u06df\u06da\u06df\u06d9\u06df\u06db\u06e0\u06e6\u06d9\u06ec\u06df\u06e7\u06e0\u06e5\u06dc\u06e4\u06e2\u06e0\u06dc\u06d8\u06e5\u06e8\u06e2\u06dc\u06eb\u06db\u06eb\u06e2\u06e0";
                                                        continue step;
                                                    case 96313642:
                                                        innerState = "\u06dc\u06dc\u06e6\u06d8\u06e0\u06d7\u06e8\u06d8\u06da\u06e1\u06e2\u06db\u06e8\u06eb\u06e0\u06e5\u06d8\u06d7\u06e0\u06dc\u06d8\u06e6\u06d9\u06e5\u06d8\u06e6\u06e2\u06e1\u06d8\u06d8\u06d7\u06e7\u06e7\u06d6\u06e1\u06d8\u06e0\u06eb\u06ec\u06d7\u06e8\u06e7\u06d8\u06e4\u06e6\u06dc\u06d9\u06ec\u06db\u06da\u06ec\u06e2\u06eb\u06ec\u06e2";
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
                    case 2127531977:
                        // 2131231106 is set only in this case.
                        channelLayout.setBackgroundResource(2131231106);
                        state = "\u06e8\u06e8\u06e0\u06eb\u06e2\u06d8\u06d8\u06eb\u06d8\u06df\u06db\u06dc\u06e0\u06ec\u06eb\u06e7\u06da\u06e2\u06e2\u06df\u06db\u06e6\u06da\u06db\u06e5\u06e8\u06e1\u06e6\u06d8\u06eb\u06e0\u06e6\u06d8\u06dc\u06eb\u06e8\u06e0\u06e8\u06d6\u06ec\u06e7\u06df\u06d6\u06db\u06e8\u06e2\u06e0\u06d8\u06ec\u06e2";
                        continue;
                    default:
                        continue;
                }
                // Reached when the switch ends without continue, either through the plain break of
                // case 1160357148 or through the break branch of case 1182261557. It stores one
                // shared next state before the loop repeats.
                state = "\u06e4\u06d8\u06eb\u06e7\u06eb\u06e1\u06e0\u06eb\u06d6\u06d8\u06df\u06e8\u06e6\u06d8\u06dc\u06df\u06d8\u06d8\u06e5\u06d7\u06e4\u06e2\u06db\u06da\u06e7\u06ec\u06d6\u06d7\u06eb\u06e1\u06d8\u06e7\u06e2\u06db\u06e5\u06dc\u06e0\u06d6\u06e7\u06e1\u06d8";
                continue;
            }
            // Reached only through break fallback, from cases -1867374827, -1549124087, 39460003
            // and 949256329 or from the middle loop of case 2024686075. It stores the same state
            // string that case 755028317 stores, and then the while loop repeats.
            state = "\u06db\u06e5\u06e6\u06d8\u06df\u06eb\u06da\u06db\u06d8\u06e5\u06e7\u06d8\u06df\u06e0\u06dc\u06e7\u06d8\u06db\u06da\u06e6\u06ec\u06e1\u06e0\u06d9\u06df\u06e4\u06e0\u06e5\u06e5\u06e8\u06d8\u06d8\u06da\u06db\u06e5\u06d8\u06e5\u06dc\u06d6\u06d8\u06da\u06da\u06d6\u06e8\u06df\u06dc\u06db\u06df\u06df\u06d8\u06e8";
        }
    }

    /**
     * Styles one product row from bean: an icon image on iconView, text and colour on tagView, and
     * text and colour on nameView. bean.getId() selects one of five routes: 1 or 5, 2 or 6, 3 or
     * 7, 4 or 8, and any other id. Separate cases test bean against null, write bean.getName() or
     * an empty string into nameView, and choose among four icon ids and four colours. As in
     * applyStyle, each step is reached through the state stored before it, and the method ends
     * only at case 719420807.
     */
    public final void bindProductScene(AppCompatImageView iconView, AppCompatTextView tagView, AppCompatTextView nameView,
            ProductSceneBean bean) {
        // First state of the chain. This literal and every next-state literal below decide the
        // order in which the view calls run.
        String state = "\u06df\u06da\u06e6\u06d8\u06e4\u06eb\u06d7\u06d6\u06eb\u06e1\u06d8\u06e2\u06e8\u06e5\u06e4\u06da\u06dc\u06dc\u06dc\u06e5\u06db\u06e4\u06d6\u06d6\u06da\u06e4\u06d9\u06dc\u06e6\u06e0\u06d6\u06e5\u06e6\u06eb\u06dc\u06da\u06dc\u06dc\u06d8";
        dispatch: while (true) {
            // The constants fold to one value: 0x2ee ^ 0x2ea = 0x004, 0x24 ^ 0x004 = 0x020, and
            // 0x9751691c ^ 0x020 = 0x9751693c. Each case label is therefore a state hash XORed
            // with 0x9751693c.
            switch (state.hashCode() ^ 0x24 ^ 0x2ee ^ 0x2ea ^ 0x9751691c) {
                case -2122936991:
                    // Writes bean.getName() into nameView. Four cases do this (-2122936991,
                    // -164520993, 627118886 and 1829516001), and two others (990813952 and
                    // 1978074295) write an empty string instead. Which text appears depends only
                    // on which of these cases the chain reaches.
                    nameView.setText(bean.getName());
                    state = "\u06da\u06d7\u06e5\u06ec\u06db\u06e5\u06e7\u06df\u06d6\u06d8\u06df\u06e6\u06d6\u06e8\u06d8\u06d8\u06eb\u06df\u06e5\u06da\u06dc\u06d8\u06e8\u06db\u06e6\u06d6\u06df\u06dc\u06d8\u06d9\u06eb\u06da\u06db\u06e1\u06e1\u06d8\u06da\u06e6\u06d9";
                    continue;
                // Five cases with no work of their own all store the same next state, the one that
                // case 1978074295 stores after clearing nameView, so each joins the chain at the
                // same point.
                case -2109121091:
                case -368277646:
                case 920690352:
                case 1072750796:
                case 2034885862:
                    state = "\u06d6\u06e2\u06d7\u06e2\u06e2\u06df\u06df\u06dc\u06e2\u06eb\u06e7\u06df\u06e6\u06e7\u06d8\u06d6\u06e0\u06e7\u06d7\u06e2\u06e1\u06db\u06e6\u06d8\u06e6\u06ec\u06e8\u06e7\u06eb\u06ec\u06e2\u06e1\u06dc\u06d8\u06e4\u06e7\u06e5\u06da\u06e6\u06df\u06e7\u06e1";
                    continue;
                case -2097254372:
                    // bean.getId() is read once and mapped in pairs four apart: 1 and 5 share a
                    // state, as do 2 and 6, 3 and 7, and 4 and 8. For example, id 6 follows the
                    // same route as id 2, while ids 0, 9 and -1 take the default. Every branch
                    // ends with continue, which restarts the outer loop, so nothing falls through
                    // into case -2007689473.
                    switch (bean.getId()) {
                        case 1:
                        case 5:
                            state = "\u06e0\u06eb\u06d8\u06d8\u06e4\u06d7\u06e1\u06d8\u06e2\u06d9\u06d8\u06d8\u06db\u06e8\u06e6\u06d8\u06e8\u06ec\u06db\u06db\u06e0\u06e7\u06dc\u06eb\u06e6\u06e4\u06d9\u06e2\u06eb\u06db\u06e8\u06e2\u06e1\u06d6\u06e2\u06d6\u06e6\u06d7\u06eb\u06e6\u06d8\u06e4\u06d9\u06e5\u06d8\u06e0\u06e6\u06e6\u06df\u06e2\u06e6\u06d8\u06e4\u06d9\u06dc";
                            continue;
                        case 2:
                        case 6:
                            state = "\u06d8\u06d8\u06e8\u06d8\u06d6\u06d8\u06db\u06e7\u06dc\u06e8\u06d9\u06da\u06d9\u06d9\u06e7\u06e2\u06d6\u06e0\u06eb\u06d7\u06df\u06e1\u06db\u06e1\u06d8\u06e1\u06df\u06d9\u06e0\u06e1\u06d8";
                            continue;
                        case 3:
                        case 7:
                            state = "\u06d8\u06ec\u06e8\u06d8\u06e7\u06db\u06df\u06d7\u06d9\u06db\u06df\u06e8\u06da\u06d8\u06ec\u06e5\u06d9\u06d7\u06e5\u06d6\u06e6\u06df\u06e4\u06d6\u06e6\u06eb\u06e7\u06da\u06e6\u06d9\u06e5\u06d8\u06dc\u06d6\u06d8\u06d8\u06e8\u06e5\u06d8\u06e4\u06df\u06e6\u06d8\u06e1\u06e8\u06e7";
                            continue;
                        case 4:
                        case 8:
                            state = "\u06db\u06dc\u06db\u06e5\u06e0\u06e8\u06d8\u06da\u06db\u06df\u06da\u06da\u06e1\u06da\u06e4\u06dc\u06df\u06e8\u06d8\u06e4\u06db\u06e4\u06da\u06db\u06db\u06df\u06da\u06e8\u06e0\u06df\u06d6\u06e0\u06e1\u06d7\u06d7\u06ec\u06e1\u06dc\u06ec\u06e1\u06db\u06e2\u06e2\u06d9\u06d8\u06e5\u06db\u06df\u06e1\u06d6\u06e0\u06db\u06d7\u06e7\u06e4";
                            continue;
                        default:
                            state = "\u06e4\u06e4\u06d7\u06e6\u06e2\u06db\u06e1\u06d7\u06d6\u06d7\u06e6\u06df\u06db\u06e7\u06da\u06e6\u06eb\u06d7\u06df\u06e0\u06e8\u06d9\u06d6\u06d9\u06e2\u06db\u06dc\u06eb\u06e8\u06d6\u06e1\u06db\u06dc\u06e8\u06e5\u06eb";
                            continue;
                    }
                case -2007689473:
                    // tagView gets #2877FF here and in cases 394932406 and 1567203874. Its other
                    // colours, #C44E0F, #DF480D and #14B17B, are set in one case each.
                    tagView.setTextColor(Color.parseColor("#2877FF"));
                    state = "\u06e8\u06e4\u06e1\u06db\u06e4\u06df\u06d6\u06d9\u06e1\u06dc\u06db\u06e5\u06d8\u06eb\u06e6\u06df\u06e6\u06e7\u06e1\u06df\u06db\u06e7\u06e7\u06da\u06db\u06d9\u06e7\u06dc\u06d8\u06d9\u06e7\u06ec";
                    continue;
                case -1855501476:
                    // setImageResource takes a literal resource id. 2131231854 is set by this case
                    // and by cases -153060625 and 2145312443, while 2131231855, 2131231856 and
                    // 2131231857 are set by one case each.
                    iconView.setImageResource(2131231854);
                    state = "\u06d7\u06d8\u06e8\u06e5\u06e5\u06e7\u06e5\u06e8\u06d8\u06d8\u06d6\u06e6\u06db\u06eb\u06e4\u06e6\u06d7\u06e1\u06d8\u06dc\u06e1\u06df\u06e5\u06dc\u06e7\u06d8\u06df\u06da\u06eb\u06e5\u06dc\u06d8";
                    continue;
                case -1819459884:
                    // nameView uses the same four colours as tagView: #2877FF here and in cases
                    // -1500039392 and 162183596, and #C44E0F, #DF480D and #14B17B once each.
                    nameView.setTextColor(Color.parseColor("#2877FF"));
                    state = "\u06e4\u06d9\u06e7\u06e0\u06d9\u06d6\u06e1\u06e2\u06dc\u06d8\u06df\u06e8\u06e8\u06e5\u06d9\u06e5\u06d8\u06df\u06dc\u06e0\u06d6\u06d7\u06e6\u06d8\u06d6\u06d7\u06e7\u06e7\u06dc\u06e1\u06e8\u06e2\u06ec\u06e6\u06e4\u06e1\u06e7\u06e6\u06d9";
                    continue;
                case -1500039392:
                    nameView.setTextColor(Color.parseColor("#2877FF"));
                    state = "\u06e7\u06e8\u06db\u06d8\u06db\u06e1\u06d8\u06e4\u06d8\u06d6\u06e2\u06d9\u06e0\u06d9\u06e5\u06d9\u06db\u06e5\u06e5\u06df\u06d9\u06d8\u06d8\u06e1\u06d6\u06e5\u06d8\u06e1\u06eb\u06e1\u06db\u06e6\u06d8\u06ec\u06e0\u06da\u06da\u06dc\u06e4\u06e0\u06eb\u06d6\u06d8\u06e7\u06dc\u06dc";
                    continue;
                case -1230254371:
                    // A pure transition. Cases -1040930053, -594303007, 901817967 and 1029484439
                    // likewise only store a next state.
                    state = "\u06dc\u06d8\u06e7\u06e6\u06e1\u06d6\u06e6\u06ec\u06e7\u06df\u06eb\u06e6\u06d6\u06db\u06d6\u06d8\u06d9\u06e0\u06d9\u06e6\u06d7\u06e8\u06d8\u06d6\u06e5\u06db\u06df\u06e7\u06df\u06dc\u06d7\u06e7\u06e7\u06db\u06e7\u06dc\u06d8\u06d6\u06d8";
                    continue;
                case -1201225686:
                    iconView.setImageResource(2131231857);
                    state = "\u06d9\u06da\u06e7\u06ec\u06db\u06eb\u06e0\u06d6\u06df\u06e2\u06e8\u06d9\u06d8\u06eb\u06e7\u06e7\u06d8\u06dc\u06d8\u06db\u06d8\u06e0\u06dc\u06eb\u06d9\u06e5\u06e6\u06e5\u06d8\u06d7\u06e1\u06d9\u06e0\u06ec\u06d6\u06dc\u06e5\u06d8\u06e7\u06e5\u06e8\u06d8\u06e4\u06db\u06e0\u06e4\u06e1\u06e8\u06d7\u06dc\u06e2";
                    continue;
                case -1050612636:
                    // The same literal tag text is written by this case and by case -413305051.
                    // tagView gets no other text in this method, so routes that pass through
                    // neither case keep its earlier text.
                    tagView.setText("上好课");
                    state = "\u06e4\u06db\u06dc\u06e0\u06e5\u06df\u06e2\u06e6\u06e8\u06d6\u06da\u06d9\u06dc\u06e5\u06eb\u06d6\u06e8\u06d8\u06d8\u06d7\u06e7\u06dc\u06d8\u06e8\u06e8\u06e7\u06e0\u06d8\u06e5\u06d8\u06e0\u06e7\u06e6\u06d8\u06e5\u06d7\u06e7\u06e2\u06e6\u06da\u06e0\u06dc\u06d6\u06d8\u06e5\u06df\u06d8\u06d8\u06db\u06e5\u06e7\u06d8\u06d6\u06eb\u06e4\u06e4\u06db\u06eb\u06e1\u06d9\u06e2";
                    continue;
                case -1040930053:
                    state = "\u06d7\u06e2\u06e1\u06d8\u06ec\u06ec\u06e4\u06e1\u06e6\u06e5\u06d8\u06db\u06d6\u06eb\u06da\u06d8\u06ec\u06e4\u06e2\u06e1\u06d8\u06ec\u06eb\u06d6\u06e7\u06df\u06e5\u06d8\u06da\u06e0\u06d6\u06d8\u06d9\u06e0\u06d9\u06d6\u06df\u06db\u06d7\u06d7\u06db\u06e6\u06e4\u06e8\u06d8\u06e8\u06d9\u06e5\u06e0\u06db\u06eb\u06e5\u06df\u06d7\u06d7\u06e8\u06d8\u06df\u06ec\u06dc";
                    continue;
                case -830458394:
                    // #C44E0F parses to 0xFFC44E0F. This is the only case that gives tagView this
                    // colour.
                    tagView.setTextColor(Color.parseColor("#C44E0F"));
                    state = "\u06d9\u06e4\u06ec\u06dc\u06d6\u06e7\u06e2\u06e1\u06e5\u06d8\u06d6\u06e6\u06e0\u06e7\u06e7\u06dc\u06e5\u06e5\u06e5\u06ec\u06df\u06dc\u06e4\u06e5\u06e8\u06d8\u06e1\u06ec\u06ec\u06db\u06e4\u06e8\u06d8\u06da\u06eb\u06da\u06db\u06df\u06e1\u06dc\u06e2\u06d8\u06d8\u06d6\u06e1\u06e7\u06d8";
                    continue;
                case -594303007:
                    state = "\u06e7\u06ec\u06db\u06e7\u06e1\u06e6\u06e7\u06eb\u06e8\u06dc\u06dc\u06e7\u06db\u06d7\u06dc\u06d8\u06ec\u06dc\u06e4\u06e2\u06e6\u06e5\u06df\u06e7\u06e6\u06d8\u06d6\u06e7\u06e4\u06e7\u06db\u06dc\u06e6\u06da\u06e6\u06d9\u06e1\u06d8";
                    continue;
                case -583601504:
                    iconView.setImageResource(2131231856);
                    state = "\u06e7\u06e0\u06d8\u06e2\u06da\u06d8\u06e6\u06e1\u06e6\u06e1\u06e4\u06d9\u06d7\u06eb\u06df\u06df\u06ec\u06d8\u06d9\u06ec\u06d9\u06ec\u06e1\u06eb\u06da\u06dc\u06da\u06dc\u06df";
                    continue;
                case -447973747:
                    // Sets #C44E0F on nameView, matching tagView's case -830458394.
                    nameView.setTextColor(Color.parseColor("#C44E0F"));
                    state = "\u06ec\u06da\u06dc\u06d8\u06e1\u06d6\u06e7\u06d8\u06e8\u06e0\u06e1\u06d8\u06ec\u06e1\u06db\u06e2\u06e8\u06e8\u06d8\u06d6\u06e2\u06d7\u06e7\u06d7\u06d6\u06e2\u06da\u06d9\u06e8\u06d9\u06d7\u06e7\u06d7\u06e6\u06da\u06db\u06dc\u06d8\u06dc\u06e7\u06dc\u06d8";
                    continue;
                case -413305051:
                    tagView.setText("上好课");
                    state = "\u06e0\u06e0\u06e0\u06e4\u06e1\u06d8\u06e6\u06dc\u06e7\u06e7\u06dc\u06e5\u06d8\u06e8\u06d7\u06df\u06eb\u06da\u06da\u06e4\u06e1\u06d8\u06db\u06db\u06dc\u06d8\u06e1\u06d7\u06e0\u06eb\u06e7\u06ec\u06db\u06e5\u06d7\u06e6\u06e7\u06e6\u06e0\u06d8\u06d6\u06df\u06e6\u06d8\u06da\u06e7\u06e5\u06d9\u06e1\u06e6\u06d8\u06db\u06e4\u06d6\u06d6\u06d7\u06eb";
                    continue;
                case -397573854:
                    // Sets #DF480D on nameView, matching tagView's case 1224735747.
                    nameView.setTextColor(Color.parseColor("#DF480D"));
                    state = "\u06e7\u06e8\u06e1\u06d8\u06df\u06db\u06d8\u06da\u06d6\u06d8\u06d8\u06ec\u06d7\u06d6\u06d8\u06d6\u06d7\u06ec\u06d6\u06dc\u06e2\u06eb\u06df\u06df\u06e7\u06e4\u06e4\u06e5\u06ec\u06e6\u06d8\u06e7\u06e0\u06e7\u06df\u06e1\u06d8\u06df\u06e5\u06d6\u06d8";
                    continue;
                case -164520993:
                    nameView.setText(bean.getName());
                    state = "\u06e0\u06e5\u06ec\u06d9\u06e6\u06d9\u06da\u06e4\u06dc\u06da\u06db\u06d6\u06d7\u06e8\u06e5\u06d8\u06d7\u06d9\u06e8\u06db\u06d7\u06e4\u06eb\u06ec\u06d8\u06d8\u06eb\u06ec\u06dc\u06d8\u06d8\u06e1\u06d6\u06e0\u06d9\u06e6\u06d8\u06e8\u06e5\u06ec\u06d6\u06e7\u06d8\u06eb\u06e7\u06d6\u06d8\u06e4\u06e7\u06d6\u06db\u06db\u06df";
                    continue;
                case -153060625:
                    iconView.setImageResource(2131231854);
                    state = "\u06d8\u06d9\u06d8\u06da\u06e4\u06ec\u06da\u06e5\u06eb\u06d7\u06e6\u06ec\u06e1\u06e4\u06dc\u06d8\u06db\u06e2\u06df\u06d7\u06dc\u06d8\u06e5\u06d6\u06e7\u06d8\u06e5\u06d7\u06ec\u06e1\u06df\u06e5\u06d8\u06e7\u06dc\u06e6\u06d8\u06df\u06d8\u06d6\u06d8\u06e7\u06d6\u06e1\u06da\u06ec\u06d9";
                    continue;
                case 1174508:
                    // 2131231855 is set only in this case.
                    iconView.setImageResource(2131231855);
                    state = "\u06e6\u06d9\u06d8\u06d8\u06eb\u06e8\u06e6\u06d8\u06d8\u06ec\u06d8\u06d8\u06e6\u06e6\u06e8\u06d8\u06d6\u06e5\u06d6\u06d6\u06eb\u06ec\u06db\u06d9\u06e8\u06d8\u06e4\u06e8\u06db\u06d7\u06d7\u06e1\u06d9\u06e0\u06e8\u06d8\u06e6\u06df\u06e8\u06d7\u06e5\u06dc\u06d8\u06d8\u06d9\u06d7\u06dc\u06e4\u06e4";
                    continue;
                case 162183596:
                    nameView.setTextColor(Color.parseColor("#2877FF"));
                    state = "\u06ec\u06d7\u06e5\u06d6\u06e7\u06e1\u06d8\u06d9\u06ec\u06d9\u06d9\u06e0\u06db\u06da\u06da\u06dc\u06d8\u06e7\u06d9\u06e1\u06e4\u06db\u06e5\u06e6\u06dc\u06d9\u06dc\u06e7\u06dc\u06e0\u06e6\u06e8\u06da\u06d9\u06d9\u06d6\u06d6\u06dc\u06df\u06dc\u06e6\u06ec\u06e6\u06e5\u06d8\u06ec\u06d7\u06d8\u06d8\u06e0\u06d6\u06e8";
                    continue;
                case 394932406:
                    tagView.setTextColor(Color.parseColor("#2877FF"));
                    state = "\u06d8\u06d8\u06dc\u06e7\u06df\u06d8\u06df\u06d9\u06d6\u06e1\u06e0\u06d9\u06df\u06da\u06da\u06d9\u06db\u06e8\u06e2\u06df\u06eb\u06e2\u06e2\u06df\u06e8\u06eb\u06db\u06d6\u06e1\u06e5\u06d8\u06d9\u06e8\u06e7\u06d8\u06e0\u06da\u06e6\u06d8\u06ec\u06e5\u06dc\u06e0\u06d6\u06e2\u06e4\u06e7\u06db\u06eb\u06e0\u06e4";
                    continue;
                case 550342309:
                    // #14B17B parses to 0xFF14B17B. It appears only in this method, here for
                    // nameView and in case 1919462537 for tagView; applyStyle never uses it.
                    nameView.setTextColor(Color.parseColor("#14B17B"));
                    state = "\u06d6\u06db\u06df\u06e0\u06e5\u06ec\u06e8\u06e7\u06e0\u06eb\u06df\u06e6\u06d8\u06d9\u06db\u06d6\u06d8\u06dc\u06e6\u06dc\u06ec\u06d6\u06e8\u06d8\u06ec\u06d8\u06e2\u06df\u06db\u06ec\u06e7\u06e8\u06e8\u06d8\u06e2\u06d6\u06df\u06d9\u06e1";
                    continue;
                case 627118886:
                    nameView.setText(bean.getName());
                    state = "\u06e0\u06e8\u06dc\u06d8\u06e8\u06d7\u06db\u06eb\u06d8\u06e1\u06d8\u06db\u06e6\u06db\u06e1\u06ec\u06e8\u06d8\u06e4\u06e4\u06e7\u06d8\u06d8\u06e8\u06db\u06eb\u06e5\u06df\u06e2\u06d6\u06d8\u06e2\u06d8";
                    continue;
                case 719420807:
                    // The only return. The view changes made by earlier cases are the method's
                    // whole effect.
                    return;
                case 901817967:
                    state = "\u06df\u06e4\u06d9\u06dc\u06d9\u06e1\u06d8\u06d6\u06dc\u06e1\u06e0\u06e8\u06d6\u06e5\u06e1\u06e5\u06d6\u06e7\u06e1\u06d8\u06d8\u06e7\u06df\u06e7\u06e7\u06d8\u06d8\u06e6\u06da\u06e6\u06d6\u06dc\u06e5\u06d8\u06e2\u06db\u06e2\u06e5\u06db\u06e7\u06d7\u06e1\u06e7\u06d8\u06e0\u06e1\u06e4\u06e2\u06d7\u06da\u06d9\u06e5\u06ec\u06eb\u06e0\u06e7";
                    continue;
                // Tests bean against null through a middle loop and an inner loop. The outcome
                // only picks which outer state comes next, through case -1919692212 or case
                // -17556302.
                case 954824372:
                    {
                        String subState = "\u06e6\u06eb\u06ec\u06e1\u06e2\u06dc\u06d8\u06e6\u06d8\u06e6\u06d8\u06e2\u06d8\u06d6\u06e6\u06e1\u06d8\u06d8\u06d9\u06df\u06d8\u06e6\u06e6\u06e8\u06ec\u06dc\u06d7\u06eb\u06e4\u06e2\u06e6\u06e0\u06df\u06e0\u06e7\u06e8\u06dc\u06db\u06d9";
                        step: while (true) {
                            switch (subState.hashCode() ^ 0x612cdfb6) {
                                case -1919692212:
                                    state = "\u06d6\u06e1\u06db\u06d7\u06e0\u06e6\u06d6\u06d8\u06e7\u06d7\u06e1\u06d8\u06ec\u06e2\u06e2\u06e4\u06e5\u06e8\u06e7\u06dc\u06ec\u06e7\u06e4\u06d9\u06e6\u06d8\u06dc\u06dc\u06e8\u06d8";
                                    continue dispatch;
                                case -1283596502:
                                    subState = "\u06e5\u06d6\u06e5\u06da\u06da\u06d7\u06e5\u06eb\u06e8\u06d7\u06da\u06e0\u06e2\u06db\u06e7\u06dc\u06e0\u06e5\u06d8\u06da\u06e2\u06d7\u06e6\u06ec\u06e5\u06dc\u06d8\u06d8\u06da\u06d6\u06eb\u06ec\u06e7\u06db\u06e2\u06e5\u06d9\u06e2\u06d8\u06e8\u06df\u06eb\u06e1\u06d8\u06e1\u06e7\u06e1\u06d8\u06e2\u06e7\u06ec\u06d8\u06e5\u06da\u06e0\u06dc\u06d8";
                                    continue;
                                case -936410875:
                                    {
                                        String innerState = "\u06db\u06db\u06d9\u06d9\u06e4\u06d6\u06d9\u06d7\u06e6\u06e8\u06e0\u06e0\u06d7\u06e2\u06e7\u06da\u06df\u06dc\u06d9\u06d9\u06d6\u06e8\u06eb\u06e2\u06dc\u06ec\u06dc\u06d8\u06da\u06ec\u06e6\u06eb\u06d7\u06da\u06d7\u06eb\u06eb\u06eb\u06db\u06dc\u06d8\u06e5\u06e1\u06e0\u06d6\u06e8\u06d8\u06eb\u06db\u06e0";
                                        while (true) {
                                            switch (innerState.hashCode() ^ 0xb48f0e0b) {
                                                case -1896541716:
                                                    // A non-null bean selects the first literal and null
                                                    // selects the second. The test reads only the
                                                    // reference and calls nothing on bean.
                                                    innerState = bean != null
                                                            ? "\u06db\u06dc\u06e8\u06d8\u06eb\u06db\u06e8\u06db\u06e6\u06dc\u06d8\u06e1\u06e0\u06d6\u06d8\u06e2\u06df\u06d8\u06d8\u06ec\u06e5\u06da\u06d6\u06da\u06e5\u06e7\u06e0\u06d8\u06e5\u06d7\u06e7\u06e0\u06dc\u06d7\u06e6\u06ec\u06eb\u06d6\u06db\u06e7\u06ec\u06e1\u06e5\u06e6\u06eb\u06e5\u06d8\u06eb\u06e0\u06e0\u06eb\u06db\u06d7"
                                                            : "\u06e7\u06dc\u06d9\u06e2\u06e6\u06e0\u06d6\u06ec\u06da\u06dc\u06d6\u06d6\u06db\u06e7\u06e2\u06eb\u06eb\u06e7\u06e5\u06e8\u06e1\u06e2\u06dc\u06db\u06e7\u06e6\u06df\u06e1\u06d9\u06db\u06e1\u06d8\u06e0\u06dc\u06e8";
                                                    continue;
                                                case -1499351419:
                                                    subState = "\u06eb\u06eb\u06e1\u06db\u06e1\u06e5\u06d8\u06e4\u06db\u06e8\u06d8\u06d6\u06eb\u06d8\u06d8\u06eb\u06e6\u06dc\u06e0\u06e0\u06d8\u06d8\u06e8\u06e7\u06da\u06d6\u06db\u06d8\u06d8\u06da\u06e0\u06e5\u06ec\u06eb\u06e2\u06df\u06e6\u06e4\u06e7\u06e7\u06d6\u06d7\u06d7\u06eb\u06dc\u06e8\u06dc\u06da\u06eb\u06e2";
                                                    continue step;
                                                case -624280566:
                                                    subState = "\u06e1\u06db\u06d6\u06d8\u06d6\u06d7\u06ec\u06e7\u06da\u06d9\u06e4\u06eb\u06e8\u06d8\u06eb\u06d7\u06db\u06ec\u06e1\u06e6\u06e8\u06eb\u06ec\u06d6\u06d9\u06e5\u06df\u06e6\u06d8\u06d7\u06db\u06e8\u06e6\u06e0\u06e0\u06d6\u06e5\u06dc\u06d8\u06e2\u06e1\u06d6\u06d8\u06eb\u06d9\u06df\u06e4\u06e4\u06e2\u06dc\u06db\u06e2";
                                                    continue step;
                                                case 34669573:
                                                    innerState = "\u06df\u06e1\u06da\u06da\u06e2\u06e1\u06dc\u06df\u06d8\u06e7\u06d6\u06e4\u06e5\u06e6\u06df\u06d7\u06e6\u06da\u06d8\u06e8\u06dc\u06eb\u06db\u06e1\u06d8\u06dc\u06e6\u06e6\u06d8\u06e7\u06ec\u06e7";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case -17556302:
                                    state = "\u06e7\u06ec\u06dc\u06e6\u06e5\u06da\u06df\u06e0\u06dc\u06d8\u06d9\u06e4\u06ec\u06e0\u06e0\u06e6\u06d7\u06e2\u06e2\u06db\u06e1\u06d6\u06e1\u06ec\u06e5\u06d8\u06d8\u06ec\u06e4\u06e4\u06d7\u06d7\u06df\u06e2\u06e5\u06e7\u06d9\u06ec\u06db\u06e6\u06eb\u06da\u06df\u06e7\u06e8\u06e4\u06dc\u06d8\u06dc\u06df\u06d6\u06d8\u06d6\u06df\u06e6\u06df\u06d8\u06e7";
                                    continue dispatch;
                                default:
                                    continue;
                            }
                        }
                    }
                case 990813952:
                    // Clears the name text with an empty string. Case 1978074295 does the same but
                    // then stores the state shared with the five no-op cases.
                    nameView.setText("");
                    state = "\u06e0\u06e2\u06dc\u06d8\u06e6\u06d8\u06da\u06db\u06db\u06dc\u06d8\u06e5\u06d6\u06e5\u06d9\u06dc\u06ec\u06eb\u06e1\u06e8\u06d8\u06e4\u06e6\u06e5\u06d8\u06eb\u06da\u06d8\u06e6\u06e4\u06d9\u06d6\u06ec\u06eb\u06d7\u06df\u06e8\u06d8\u06e8\u06db\u06e4\u06e0\u06dc\u06da\u06e5\u06e1\u06e5\u06d7\u06d7\u06d6\u06d8\u06e7\u06e8\u06e6\u06d8";
                    continue;
                case 1029484439:
                    state = "\u06e2\u06d9\u06dc\u06d8\u06eb\u06d6\u06da\u06db\u06e6\u06e4\u06e4\u06eb\u06e1\u06e0\u06df\u06e4\u06e4\u06e5\u06d8\u06df\u06e6\u06d7\u06e6\u06d7\u06da\u06e5\u06e7\u06dc\u06d8\u06d7\u06e2\u06e8\u06da\u06db\u06d6\u06e6\u06ec\u06e5";
                    continue;
                case 1224735747:
                    tagView.setTextColor(Color.parseColor("#DF480D"));
                    state = "\u06d7\u06d7\u06e8\u06e6\u06e2\u06e0\u06d7\u06e1\u06d6\u06e6\u06eb\u06db\u06ec\u06e0\u06dc\u06d8\u06d9\u06e4\u06db\u06da\u06e5\u06e6\u06d8\u06dc\u06e0\u06e0\u06d9\u06e8\u06dc\u06e6\u06e7\u06d8\u06da\u06d8\u06e7\u06e1\u06ec\u06e4\u06e0\u06e5\u06d8\u06e1\u06d8\u06da\u06e8\u06d8\u06e7\u06d7\u06d8\u06e5\u06d6\u06dc\u06ec\u06d7\u06eb";
                    continue;
                case 1567203874:
                    tagView.setTextColor(Color.parseColor("#2877FF"));
                    state = "\u06dc\u06e8\u06df\u06e7\u06e5\u06dc\u06d8\u06e1\u06d9\u06e7\u06d8\u06e4\u06d9\u06d7\u06d7\u06d9\u06eb\u06e7\u06e2\u06df\u06e6\u06e0\u06e0\u06da\u06e2\u06db\u06e6\u06dc\u06e8\u06e8\u06d8\u06d8\u06e1\u06d8\u06e0\u06e4\u06db\u06e8\u06d7\u06da\u06e7\u06e2";
                    continue;
                case 1829516001:
                    nameView.setText(bean.getName());
                    state = "\u06e1\u06db\u06d8\u06d6\u06eb\u06e2\u06e7\u06e2\u06db\u06d9\u06e8\u06e1\u06d8\u06e7\u06dc\u06e7\u06eb\u06ec\u06e8\u06dc\u06e8\u06eb\u06e2\u06e5\u06d8\u06d7\u06d6\u06d8\u06d8\u06d8\u06ec\u06e0\u06e0\u06e0\u06e4\u06e0\u06e8";
                    continue;
                case 1919462537:
                    // Sets #14B17B on tagView, the tag counterpart of nameView's case 550342309.
                    tagView.setTextColor(Color.parseColor("#14B17B"));
                    state = "\u06e4\u06d9\u06e5\u06e2\u06e0\u06e2\u06d9\u06e6\u06d6\u06d8\u06df\u06eb\u06e5\u06d8\u06da\u06e2\u06d6\u06db\u06e2\u06e1\u06db\u06e2\u06e5\u06d8\u06d8\u06e8\u06e8\u06d8\u06df\u06d8\u06d7\u06df\u06e7\u06da\u06d6\u06db\u06e0\u06da\u06e4\u06d8\u06df\u06dc\u06e8\u06eb\u06e8";
                    continue;
                case 1978074295:
                    nameView.setText("");
                    state = "\u06d6\u06e2\u06d7\u06e2\u06e2\u06df\u06df\u06dc\u06e2\u06eb\u06e7\u06df\u06e6\u06e7\u06d8\u06d6\u06e0\u06e7\u06d7\u06e2\u06e1\u06db\u06e6\u06d8\u06e6\u06ec\u06e8\u06e7\u06eb\u06ec\u06e2\u06e1\u06dc\u06d8\u06e4\u06e7\u06e5\u06da\u06e6\u06df\u06e7\u06e1";
                    continue;
                case 2145312443:
                    iconView.setImageResource(2131231854);
                    // The third case that sets 2131231854; see case -1855501476.
                    state = "\u06e8\u06e5\u06da\u06e7\u06dc\u06e4\u06da\u06e5\u06d7\u06da\u06e8\u06e1\u06ec\u06da\u06dc\u06d8\u06e5\u06e1\u06e1\u06e6\u06d7\u06e1\u06d8\u06e1\u06e7\u06e1\u06d9\u06e1\u06d9\u06d8\u06d8\u06d6\u06e7\u06e5\u06d8\u06e8\u06ec\u06e2\u06e2\u06eb\u06e8\u06e7\u06db\u06e6\u06ec\u06d8\u06e1\u06d8\u06e7\u06db\u06e7";
                    continue;
                default:
                    continue;
            }
        }
    }
}

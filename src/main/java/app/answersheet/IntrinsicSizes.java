/*
 * Computes min and max intrinsic widths and heights by running the given modifier's measure on a
 * wrapped intrinsic request and reading one side of the result. Each of the four measuring methods
 * null-checks its scope, measurable and modifier, wraps the measurable in an IntrinsicRequest
 * tagged by two small codes, packs constraints from the given size and a 0, and calls measure
 * through a LayoutScopeWrapper that carries the scope's layout direction. Beside them sit a fixed
 * code lookup for 1 to 21 and a string-building helper.
 */
package app.answersheet;

import runtime.Intrinsics;

import ui.layout.unit.Constraints;

import layout.IndividualEliteItemLambda;
import layout.IntrinsicMeasureScope;
import layout.IntrinsicMeasurable;
import layout.IntrinsicRequest;
import layout.LayoutScopeWrapper;

public final class IntrinsicSizes {
    public static int minIntrinsicWidth(IndividualEliteItemLambda individualEliteItemLambda, IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int height) {
        Intrinsics.checkNotNullParameter(intrinsicMeasureScope, "<this>");
        Intrinsics.checkNotNullParameter(intrinsicMeasurable, "measurable");
        Intrinsics.checkNotNullParameter(individualEliteItemLambda, "modifier");
        // The second code is 2 in the min variants and 1 in the max ones; the third is 1 for width
        // queries and 2 for height queries. The four methods differ only in these codes, the pack
        // arguments and the side they read.
        IntrinsicRequest intrinsicRequest = new IntrinsicRequest(intrinsicMeasurable, 2, 1);
        // Width queries pack 0, then the given height, then 7; height queries pack the given
        // width, then 0, then 13.
        long packed = Constraints.pack(0, height, 7);
        // Only the measured width is returned and the result's height is ignored; the wrapper
        // passes the scope's current layout direction, so measuring sees the same direction as the
        // caller.
        return individualEliteItemLambda.measure(new LayoutScopeWrapper(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), intrinsicRequest, packed).getWidth();
    }

    public static int minIntrinsicHeight(IndividualEliteItemLambda individualEliteItemLambda, IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int width) {
        Intrinsics.checkNotNullParameter(intrinsicMeasureScope, "<this>");
        Intrinsics.checkNotNullParameter(intrinsicMeasurable, "measurable");
        Intrinsics.checkNotNullParameter(individualEliteItemLambda, "modifier");
        IntrinsicRequest intrinsicRequest = new IntrinsicRequest(intrinsicMeasurable, 2, 2);
        long packed = Constraints.pack(width, 0, 13);
        // Mirror of the width case: the measured height is returned and the width is ignored.
        return individualEliteItemLambda.measure(new LayoutScopeWrapper(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), intrinsicRequest, packed).getHeight();
    }

    public static int maxIntrinsicWidth(IndividualEliteItemLambda individualEliteItemLambda, IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int height) {
        Intrinsics.checkNotNullParameter(intrinsicMeasureScope, "<this>");
        Intrinsics.checkNotNullParameter(intrinsicMeasurable, "measurable");
        Intrinsics.checkNotNullParameter(individualEliteItemLambda, "modifier");
        IntrinsicRequest intrinsicRequest = new IntrinsicRequest(intrinsicMeasurable, 1, 1);
        long packed = Constraints.pack(0, height, 7);
        return individualEliteItemLambda.measure(new LayoutScopeWrapper(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), intrinsicRequest, packed).getWidth();
    }

    public static int maxIntrinsicHeight(IndividualEliteItemLambda individualEliteItemLambda, IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int width) {
        Intrinsics.checkNotNullParameter(intrinsicMeasureScope, "<this>");
        Intrinsics.checkNotNullParameter(intrinsicMeasurable, "measurable");
        Intrinsics.checkNotNullParameter(individualEliteItemLambda, "modifier");
        IntrinsicRequest intrinsicRequest = new IntrinsicRequest(intrinsicMeasurable, 1, 2);
        long packed = Constraints.pack(width, 0, 13);
        return individualEliteItemLambda.measure(new LayoutScopeWrapper(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), intrinsicRequest, packed).getHeight();
    }

    /**
     * Public delegate to lookupCode, with the same values and the same failure on unmapped input.
     */
    public static final int lookupCodeValue(int n) {
        return lookupCode(n);
    }

    /**
     * Returns the builder rather than a string so callers can keep appending; for example ("a", 1,
     * "b", 2, "c") leaves "a1b2c" in it.
     */
    public static StringBuilder buildString(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Maps 1 to 21 onto strictly decreasing codes from 39 down to 9, with gaps, so 13 gives 20 but
     * 14 gives 16. Any other input reaches throw null, which raises NullPointerException.
     */
    public static int lookupCode(int n) {
        switch (n) {
            case 1:
                return 39;
            case 2:
                return 38;
            case 3:
                return 37;
            case 4:
                return 35;
            case 5:
                return 34;
            case 6:
                return 31;
            case 7:
                return 30;
            case 8:
                return 29;
            case 9:
                return 26;
            case 10:
                return 25;
            case 11:
                return 24;
            case 12:
                return 23;
            case 13:
                return 20;
            case 14:
                return 16;
            case 15:
                return 15;
            case 16:
                return 14;
            case 17:
                return 13;
            case 18:
                return 12;
            case 19:
                return 11;
            case 20:
                return 10;
            case 21:
                return 9;
            default:
                throw null;
        }
    }
}

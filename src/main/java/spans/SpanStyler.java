/*
 * Styles a SpannableString with RoundBackgroundSpan badges over fixed leading character ranges,
 * plus a ForegroundColorSpan and an AbsoluteSizeSpan over the rest. styleText picks the color for
 * the rest from whether nickname is in friendList, and picks the badge layout from two flags.
 * applyHighlight is a single-badge variant. INSTANCE is a stateless shared instance.
 */
package spans;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.List;

import app.util8.RoundBackgroundSpan;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SpanStyler {
    public static final int[] styleAttrs = {
            2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990
    };
    public static final SpanStyler INSTANCE = new SpanStyler();

    /**
     * When active, characters 0 to 3 get a RoundBackgroundSpan, so the string needs at least 3
     * characters, and the color and size spans start at 3. Otherwise those spans cover the whole
     * string from 0.
     */
    public final void applyHighlight(Context context, SpannableString spannableString, boolean active) {
        Intrinsics.checkNotNullParameter(spannableString, "spannableString");
        int nameLength = active ? 3 : 0;
        if (active) {
            spannableString.setSpan(
                    new RoundBackgroundSpan(
                            context.getResources().getColor(2131099875),
                            context.getResources().getColor(2131099786)
                    ),
                    0, 3, 256
            );
        }
        // Math.max keeps end from falling below the start, so the range is never reversed.
        int end = Math.max(nameLength, spannableString.length());
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(2131099828)), nameLength, end, 33);
        spannableString.setSpan(
                new AbsoluteSizeSpan((int) context.getResources().getDimension(2131167503)),
                nameLength, end, 33
        );
    }

    /**
     * Colors and sizes everything from start to the end of the string. Example: start 3 on a
     * 10-character string styles characters 3 to 10.
     */
    public final void applyColorSpan(Context context, int color, int start, SpannableString spannableString) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        int end = Math.max(start, spannableString.length());
        spannableString.setSpan(colorSpan, start, end, 33);
        spannableString.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(2131167503)), start, end, 33);
    }

    public final void styleText(Context context, SpannableString spannableString, String nickname, List<?> friendList, boolean highlightLeft, boolean highlightRight) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(spannableString, "spannableString");

        int normalColor = context.getResources().getColor(2131099792);
        // A null friendList, or a nickname not in it, gives the normal color; a match, found by
        // equals, gives the other color.
        int colorToUse = (friendList != null && CollectionsKt.contains(friendList, nickname)) ? context.getResources().getColor(2131099828) : normalColor;

        // With both flags, badges go on 0 to 3 and 3 to 5 and the text is styled from 6, which
        // leaves character 5 unstyled. Left only gives a badge on 0 to 3 and text from 3. Right
        // only gives a badge on 0 to 2 and text from 2. With neither flag, no spans are added.
        if (highlightLeft) {
            if (highlightRight) {
                spannableString.setSpan(
                        new RoundBackgroundSpan(
                                context.getResources().getColor(2131099875),
                                context.getResources().getColor(2131099786)
                        ),
                        0, 3, 256
                );
                spannableString.setSpan(
                        new RoundBackgroundSpan(
                                context.getResources().getColor(2131099875),
                                context.getResources().getColor(2131099786)
                        ),
                        3, 5, 256
                );
                applyColorSpan(context, colorToUse, 6, spannableString);
            } else {
                spannableString.setSpan(
                        new RoundBackgroundSpan(
                                context.getResources().getColor(2131099875),
                                context.getResources().getColor(2131099786)
                        ),
                        0, 3, 256
                );
                applyColorSpan(context, colorToUse, 3, spannableString);
            }
        } else {
            if (highlightRight) {
                spannableString.setSpan(
                        new RoundBackgroundSpan(
                                context.getResources().getColor(2131099875),
                                context.getResources().getColor(2131099786)
                        ),
                        0, 2, 256
                );
                applyColorSpan(context, colorToUse, 2, spannableString);
            }
        }
    }
}

/*
 * Two stateless helpers. checkAll tests its arguments in the order node, entry, lambda, so it
 * throws on the first null one and leaves the later ones unchecked.
 */
package app.text;

import kotlin.jvm.internal.Intrinsics;
import ui.layout.unit.PackedValue;

// newDefault 用默认值构造一个 PackedValue；checkAll 依次检查三个参数非空。
public final class ParamChecker {
    public static Object newDefault() {
        PackedValue.Companion companion = PackedValue.Companion;
        // The result is typed as Object, so callers have to cast it back to PackedValue.
        return new PackedValue(PackedValue.DEFAULT_VALUE);
    }

    public static void checkAll(ComposerNode node, String nodeMsg,
                                StatisticEntry entry, String entryMsg,
                                SubmitPaperLambda lambda, String lambdaMsg) {
        // Each message string becomes the name reported in the exception if its paired argument is
        // null.
        Intrinsics.checkNotNullParameter(node, nodeMsg);
        Intrinsics.checkNotNullParameter(entry, entryMsg);
        Intrinsics.checkNotNullParameter(lambda, lambdaMsg);
    }
}

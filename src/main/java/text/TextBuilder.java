package text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

import layout.BoxLayout;

/**
 * A box's measure policy (layout.BoxLayout, Compose's rememberBoxMeasurePolicy) under the name
 * logging.LoggingUtils.buildWith calls it by.
 */
public final class TextBuilder {
    public static MeasurePolicy build(Alignment alignment, boolean propagateMinConstraints, Composer composer) {
        return BoxLayout.INSTANCE.measurePolicy(alignment, propagateMinConstraints, composer);
    }
}

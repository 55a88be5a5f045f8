/*
 * Provides one shared lazy-list item lambda that renders DividerHorizontal with
 * SpacerStyles.Empty, following the same pattern as the divider item.
 */
package app.filter2

import composelambda.ComposableLambda
import composelambda.ComposableLambdaFactory
import divider.DividerHorizontal
import androidx.compose.foundation.lazy.LazyItemScope
import app.text.Composer

object SpacerItemHolder {
    @JvmField
    var spacerItemLambda: ComposableLambda = ComposableLambdaFactory.create(
        620154995,
        false,
        { _: LazyItemScope, composer: Composer, changed: Int ->
            // Skip when nothing changed and the composer allows skipping
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Only the style argument differs from the divider item; every other argument is
                // passed unchanged.
                DividerHorizontal.render(SpacerStyles.Empty, null, null, composer, 6, 6)
            }
        }
    )
}

/*
 * Provides one shared lazy-list item lambda that draws a horizontal divider using
 * DividerStyles.dividerHorizontal3Height.
 */
package app.filter2

import composelambda.ComposableLambda
import composelambda.ComposableLambdaFactory
import divider.DividerHorizontal
import androidx.compose.foundation.lazy.LazyItemScope
import app.text.Composer

object DividerItemHolder {
    @JvmField
    var dividerItemLambda: ComposableLambda = ComposableLambdaFactory.create(
        -555126450,
        false,
        { _: LazyItemScope, composer: Composer, changed: Int ->
            // Skip when nothing changed and the composer allows skipping
            if ((changed and 0x51) == 16 && composer.skipping) {
                // Jumping to the group end keeps the divider emitted on the previous pass instead
                // of drawing it again.
                composer.skipToGroupEnd()
            } else {
                DividerHorizontal.render(DividerStyles.dividerHorizontal3Height, null, null, composer, 6, 6)
            }
        }
    )
}

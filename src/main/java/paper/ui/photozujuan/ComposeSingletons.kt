/*
 * Holds one lazy-item composable lambda that shows CommonSnackBarView with ViewInflateLambda.
 */
package paper.ui.photozujuan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.common.CommonSnackBarView

object ComposeSingletons {
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        CommonSnackBarView(ViewInflateLambda)
    }
}

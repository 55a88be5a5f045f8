/*
 * retryLambda draws cancelLambda's current content inside ThemedContent; cancelLambda defaults to
 * AreaSelectSheet, given the do-nothing UnitLambda callback.
 */
package app.paper.ui

import androidx.compose.runtime.Composable
import app.ui.theme.ThemedContent
import teldetix.home.AreaSelectSheet

object ShareDialogLambdas {
    var cancelLambda : (@Composable () -> Unit)? = {
        AreaSelectSheet(UnitLambda)
    }
    var retryLambda : (@Composable () -> Unit)? = {
        ThemedContent(content = cancelLambda!!)
    }
}

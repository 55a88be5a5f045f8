/*
 * Holds two replaceable composable slots; retryLambda shows cancelLambda's current content, by
 * default RealNameAuthView, inside ThemedContent.
 */
package app.paper.ui

import androidx.compose.runtime.Composable
import app.ui.theme.ThemedContent
import paper.ui.photozujuan.RealNameAuthView

object ConfirmDialogLambdas {
    var cancelLambda : (@Composable () -> Unit)? = {
        RealNameAuthView()
    }
    /**
     * If cancelLambda is set to null, this throws when composed.
     */
    var retryLambda : (@Composable () -> Unit)? = {
        ThemedContent(content = cancelLambda!!)
    }
}

/** The screen's content as RealNameAuthActivity asks for it. */
fun ConfirmDialogLambdas.getRetryLambda(): @Composable () -> Unit = retryLambda!!

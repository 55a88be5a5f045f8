package app.paper.ui

import androidx.compose.runtime.Composable
import app.ui.theme.ThemedContent
import paper.ui.photozujuan.RealNameAuthView

object ConfirmDialogLambdas {
    var cancelLambda : (@Composable () -> Unit)? = {
        RealNameAuthView()
    }
    var retryLambda : (@Composable () -> Unit)? = {
        ThemedContent(content = cancelLambda!!)
    }
}

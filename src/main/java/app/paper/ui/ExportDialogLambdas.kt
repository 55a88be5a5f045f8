/*
 * Two replaceable composable slots: retryLambda wraps cancelLambda's current content,
 * ObleDexKnowledgeView unless replaced, in ThemedContent; a null cancelLambda throws.
 */
package app.paper.ui

import androidx.compose.runtime.Composable
import app.obledex.knowledge.ObleDexKnowledgeView
import app.ui.theme.ThemedContent

object ExportDialogLambdas {
    var cancelLambda : (@Composable () -> Unit)? = {
        ObleDexKnowledgeView()
    }
    var retryLambda : (@Composable () -> Unit)? = {
        ThemedContent(content = cancelLambda!!)
    }
}

package app.obledex.knowledge

import app.ui.click.BlockPuzzleDialog
import app.viewmodel.RiskViewModel

/**
 * Ignores the dialog result, null included, and always starts the risk check on RiskViewModel.
 */
internal class ResultCallbackAdapter(val continuation: RiskViewModel) :
    BlockPuzzleDialog.ResultListener {
    override fun onResult(result: String?) {
        continuation.launchRiskCheck()
    }
}

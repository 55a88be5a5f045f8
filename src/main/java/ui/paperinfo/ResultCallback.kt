/*
 * Listener for the puzzle dialog that starts the risk view model's check whenever a result
 * arrives, null included.
 */
package ui.paperinfo

import app.ui.click.BlockPuzzleDialog
import app.viewmodel.RiskViewModel

internal class ResultCallback(
    private val riskViewModel: RiskViewModel,
) : BlockPuzzleDialog.ResultListener {
    override fun onResult(result: String?) {
        riskViewModel.launchRiskCheck()
    }
}

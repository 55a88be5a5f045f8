/*
 * Starts the risk check whenever the puzzle dialog reports a result, whatever its value.
 */
package app.paper.parallel

import app.ui.click.BlockPuzzleDialog
import app.viewmodel.RiskViewModel

class ResultCallback(private val callback: RiskViewModel) : BlockPuzzleDialog.ResultListener {
    override fun onResult(result: String?) {
        callback.launchRiskCheck()
    }
}

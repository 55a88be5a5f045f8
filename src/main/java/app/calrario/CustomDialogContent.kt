/*
 * Composable that shows a remembered block-puzzle dialog, wired to the given result listener, when
 * the risk check is on.
 */
package app.calrario

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.click.BlockPuzzleDialog
import app.viewmodel.RiskViewModel

class CustomDialogContent(
    private val dialogState: BlockPuzzleDialog.ResultListener,
    private val showState: RiskViewModel,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        val dialog = remember { BlockPuzzleDialog(context) }
        dialog.setResultListener(dialogState)
        // Reading the state value here makes recomposition rerun this check when the flag changes.
        val isChecked = showState.riskCheckedState.value
        if (isChecked) {
            dialog.show()
        }
    }
}

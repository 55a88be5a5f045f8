package riskdialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.calrario.CustomDialogContent
import app.ui.click.BlockPuzzleDialog
import app.viewmodel.RiskViewModel

/** The slide-puzzle check, shown while [riskViewModel]'s check asks for it; [listener] gets the puzzle's result. */
@Composable
fun RiskCheckDialog(riskViewModel: RiskViewModel, listener: BlockPuzzleDialog.ResultListener) =
    CustomDialogContent(listener, riskViewModel, LocalContext.current)()

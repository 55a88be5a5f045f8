package app.risk

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.calrario.CustomDialogContent
import app.paper.parallel.ResultCallback
import app.viewmodel.RiskViewModel

/** The slide-puzzle check while the risk check asks for it; a passed puzzle checks again (ResultCallback). */
@Composable
fun RiskDialog(viewModel: RiskViewModel, onDismiss: () -> Unit) =
    CustomDialogContent(ResultCallback(viewModel), viewModel, LocalContext.current)()

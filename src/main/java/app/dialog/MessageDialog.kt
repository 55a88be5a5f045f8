package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.calrario.CustomDialogContent
import app.obledex.knowledge.ResultCallbackAdapter
import app.viewmodel.RiskViewModel

/** The slide puzzle that a risk check asks for; a solved puzzle checks again. */
@Composable
fun MessageDialog(viewModel: RiskViewModel, onDismiss: () -> Unit) =
    CustomDialogContent(ResultCallbackAdapter(viewModel), viewModel, LocalContext.current)()

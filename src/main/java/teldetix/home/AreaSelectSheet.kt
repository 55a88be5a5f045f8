package teldetix.home

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

/** The famous schools' area sheet as app.paper.ui.ShareDialogLambdas shows it: the area selector, closed by [onDismiss] once an area is chosen. */
@Composable
fun AreaSelectSheet(onDismiss: () -> Unit) = AreaSelector(
    viewModel = viewModel<TeldeTixHomeViewModel>(),
    itemClickListener = onDismiss,
    chooseCallback = { _, _ -> onDismiss() },
    onClick = {},
)

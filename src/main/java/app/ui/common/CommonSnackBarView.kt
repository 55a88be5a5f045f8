package app.ui.common

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

/** A snack bar whose view the factory inflates, shown in a Compose list (ComposeSingletons' row). */
@Composable
fun CommonSnackBarView(factory: (Context) -> View) = AndroidView(factory = factory)

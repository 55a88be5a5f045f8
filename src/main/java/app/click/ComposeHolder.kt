/*
 * Holds one reusable composable lambda that renders ComposeToolbar with a fixed title.
 */
package app.click

import androidx.compose.runtime.Composable

object ComposeHolder {
    val cachedState: @Composable () -> Unit = {
        ComposeToolbar(title = "This is a Test")
    }
}

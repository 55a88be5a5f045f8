/*
 * Composable that lays out the given title as a single Text inside a Column.
 */
package app.click

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun ComposeToolbar(title: String) {
    Column {
        Text(text = title)
    }
}

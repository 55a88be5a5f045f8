/*
 * Keeps one shared composable lambda whose body draws nothing.
 */
package app.ui.entranceexam

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val entranceExamLambda: @Composable () -> Unit = {
    }
}

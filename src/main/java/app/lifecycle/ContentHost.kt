/*
 * Defines hosts that compose content under a key and release it by key.
 */
package app.lifecycle

import androidx.compose.runtime.Composable

interface ContentHost {
    @Composable
    fun compose(key: Any, content: @Composable () -> Unit)
    fun release(key: Any)
}

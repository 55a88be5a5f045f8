/*
 * Composition local for the image loader, null unless one is provided.
 */
package app.imageload

import androidx.compose.runtime.staticCompositionLocalOf

val LocalImageLoader = staticCompositionLocalOf<ImageLoader?>(NullProvider)

/*
 * Declares a static composition local for content alpha that defaults to 1.0f.
 */
package pipeline

import runtime.CompositionLocals
import runtime.ProvidableLocal

object ContentAlpha {
    val LocalContentAlpha: ProvidableLocal<Float> = CompositionLocals.staticCompositionLocalOf { 1.0f }
}

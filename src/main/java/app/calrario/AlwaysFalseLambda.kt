@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.calrario

import pipeline.FilterMode

/**
 * Predicate that rejects every FilterMode, whatever the argument.
 */
object AlwaysFalseLambda : (FilterMode) -> Boolean {
    override fun invoke(it: FilterMode): Boolean = false
}

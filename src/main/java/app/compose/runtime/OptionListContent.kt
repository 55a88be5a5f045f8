/*
 * Composes a Scaffold whose floating action button slot and body both work from one remembered
 * index into the options array. The index state is created on first composition and kept across
 * recompositions. OptionFabContent and OptionBodyContent receive the same MutableState instance,
 * so both read one shared value.
 */
package app.compose.runtime

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import app.compose.support.createMutableState

internal class OptionListContent(val options: Array<out Any>, val Text: String, val LabelText: String) :
    (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // 参数未变化且允许跳过时直接跳过重组
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // remember { createMutableState(0) }
            composer.startReplaceableGroup(-492369756)
            var remembered = composer.rememberedValue()
            // Composer.Empty means nothing is stored in this slot yet. Only then is a state
            // created at 0, so a recomposition keeps the current index instead of resetting it.
            if (remembered === Composer.Empty) {
                remembered = createMutableState(0)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            val index = remembered as MutableState<Int>
            Scaffold(null, null, null, null, null,
                composableLambda(composer, 2137630662, true, OptionFabContent(index, options)) as (Composer, Int) -> Unit,
                0, false, null, false, null, 0.0F, 0L, 0L, 0L, 0L, 0L,
                composableLambda(composer, -1578412612, true, OptionBodyContent(Text, LabelText, options, index))
                        as (PaddingValues, Composer, Int) -> Unit,
                composer, 196608, 12582912, 131039)
        }
    }
}

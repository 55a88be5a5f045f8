@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package composeutil

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Compose's functions under the names the compiled entrance-exam pieces call them by. */
object ComposeFunctions {
    /** Writes [value] into the node being composed (a layout's measure policy, density, ...). */
    fun <V> set(composer: Composer, value: V, block: ComposeUiNode.(V) -> Unit) = Updater<ComposeUiNode>(composer).set(value, block)

    fun <T> derivedStateOf(calculation: () -> T): State<T> = androidx.compose.runtime.derivedStateOf(calculation)

    fun background(modifier: Modifier, color: Color, shape: Shape) = modifier.background(color, shape)
}

object TextUnits {
    fun sp(value: Int): TextUnit = value.sp
}

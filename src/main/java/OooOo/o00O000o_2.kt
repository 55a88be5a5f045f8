package OooOo

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.dp

/** Compose's size modifiers under the scrambled names the famous schools' tab indicator and stage row call. */
object o00O000o_2 {
    /** The element [height] dp high. */
    fun OooO(modifier: Modifier, height: Float) = modifier.height(height.dp)

    /** The element [width] dp wide. */
    fun OooOOOO(modifier: Modifier, width: Float) = modifier.width(width.dp)

    /** The element as wide as its parent. */
    fun OooO0oo(modifier: Modifier) = modifier.fillMaxWidth()

    // The entrance-exam tab indicator, filter tab and the training's count button take these.

    fun OooO(modifier: Modifier, height: Int) = modifier.height(height.dp)

    fun OooOOOO(modifier: Modifier, width: Int) = modifier.width(width.dp)

    /** The element as large as its parent. */
    fun OooO0o(modifier: Modifier) = modifier.fillMaxSize()

    /** The element as wide as its parent. */
    fun OooO0oO(modifier: Modifier) = modifier.fillMaxWidth()

    /** The element at its own width, centred in the width it is given. */
    fun OooOOoo(modifier: Modifier) = modifier.wrapContentWidth()
}

/** The element placed at [alignment] within the room its parent gives it. */
@Suppress("UNUSED_PARAMETER")
fun o0OOO0o_2(alignment: Alignment, inspectorInfo: InspectorInfo.() -> Unit): Modifier = Modifier.wrapContentSize(alignment)

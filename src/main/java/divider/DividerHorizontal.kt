package divider

import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Material 3's Divider as the compiled pieces call it: with the caller's composer; a thickness or colour not given is the default. */
object DividerHorizontal {
    fun render(modifier: Modifier, thickness: Dp?, color: Color?, composer: Composer, changed: Int, default: Int) {
        val content: @Composable () -> Unit = { Divider(modifier, thickness ?: DividerDefaults.Thickness, color ?: DividerDefaults.color) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

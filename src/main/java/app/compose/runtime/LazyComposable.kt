/*
 * Holds one composable lambda, created once and shared by every caller, that draws the fixed text
 * "Next". The lambda skips recomposition when its inputs are unchanged and redraws only the text
 * otherwise.
 */
package app.compose.runtime

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object LazyComposable {
    val NextLabel2: ComposableLambda = composableLambdaInstance(38142554, false) { composer: Composer, changed: Int ->
        // 参数未变化且允许跳过时直接跳过重组
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text("Next", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer, 6, 0, 65534)
        }
    }
}

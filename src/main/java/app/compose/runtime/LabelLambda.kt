/*
 * Renders LabeledText for a stored label and text as a composable body, or skips when Compose
 * reports the inputs unchanged.
 */
package app.compose.runtime

import androidx.compose.runtime.Composer

internal class LabelLambda(val LabelText: String, val Text: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // 参数未变化且允许跳过时直接跳过重组
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            LabeledText(LabelText, Text, composer)
        }
    }
}

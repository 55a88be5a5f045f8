/*
 * Wraps composable content so it can skip recomposition.
 */
package app.compose

import androidx.compose.runtime.Composer

/**
 * 包装原始内容：可跳过时跳过重组，否则调用原始内容
 *
 * @param content 原始的 @Composable 函数
 */
class ContentLambda(
    private val content: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {

    /**
     * When the masked value is 2 and the composer is skipping, the group is skipped; for example,
     * changed 6 gives 2. Otherwise content runs with changed set to 0.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content(composer, 0)
        }
    }
}

/*
 * Composable wrapper that, unless the composer can skip, reads the content alpha from
 * ContentAlphaDefaults and provides it as LocalContentAlpha around the wrapped content. The
 * content and flags go into a ProvidedContentLambda remembered under a fixed key, so the same pair
 * reaches the inner scope.
 */
package pipeline

import composable.ComposableLambdaFactory
import app.text.Composer
import runtime.CompositionLocals
import runtime.ProvidedValue
import theme.ContentAlphaDefaults

class ProvidedContent(
    val content: Function2<Composer, Int, Unit>,
    val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val alpha = ContentAlphaDefaults.contentAlphaOf(composer)
            CompositionLocals.provide(
                arrayOf<ProvidedValue<*>>(
                    ContentAlpha.LocalContentAlpha.provides(alpha)
                ),
                ComposableLambdaFactory.rememberLambda(
                    composer,
                    2115920639,
                    ProvidedContentLambda(this.content, this.flags)
                ),
                composer,
                56
            )
        }
    }
}

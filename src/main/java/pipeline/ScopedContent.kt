/*
 * Composable wrapper that, unless the composer can skip, lays out its content with the text style
 * of the current typography scale. The scope, content and flags are bundled into a
 * ScopedContentLambda, remembered under a fixed key and handed to TextLayoutFactory.layout with 48
 * as the change argument.
 */
package pipeline

import composable.ComposableLambdaFactory
import app.text.Composer
import text.TextNode
import text.TextScope

class ScopedContent(
    val scope: TextScope,
    val content: Function3<TextNode, Composer, Int, Unit>,
    val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextLayoutFactory.layout(
                (composer.consume(TypographyLocals.LocalTypographyScale) as TypographyScale).textStyle,
                ComposableLambdaFactory.rememberLambda(
                    composer,
                    -630330208,
                    ScopedContentLambda(
                        this.scope,
                        this.content,
                        this.flags
                    )
                ), composer, 48
            )
        }
    }
}

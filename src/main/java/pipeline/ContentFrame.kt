/*
 * Wraps composable content so that, unless the composer can skip, it is laid out with the default
 * style of the current typography scale.
 */
package pipeline

import app.text.Composer

class ContentFrame(
    val content: Function2<Composer, Int, Unit>,
    val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val style =  (composer.consume(TypographyLocals.LocalTypographyScale) as TypographyScale).defaultStyle
            // Bits 7 to 9 of flags become bits 4 to 6 of the change argument.
            TextLayoutFactory.layout(
                style,
                this.content,
                composer,
                flags shr 3 and 112
            )
        }
    }
}

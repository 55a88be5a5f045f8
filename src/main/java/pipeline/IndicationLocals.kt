/*
 * Holds one composable lambda, built once with a fixed key, that takes NoticeData, records whether
 * it changed and renders it through NoticeBar.render unless the composer can skip.
 */
package pipeline

import composable.ComposableLambdaFactory
import app.text.Composer

object IndicationLocals {
    val LocalIndication =
        ComposableLambdaFactory.composableLambda(996639038, false) { data: NoticeData, composer: Composer, changed: Int ->
            var dirty = changed
            // Records whether the data changed when the caller did not say.
            if ((dirty and 14) == 0) {
                dirty = dirty or (if (composer.changed(data)) 4 else 2)
            }
            if ((dirty and 91) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Only the data's change bits are forwarded; the remaining arguments are null,
                // false or zero, and 254 is the last argument.
                NoticeBar.render(
                    data,
                    null,
                    false,
                    null,
                    0L,
                    0L,
                    0L,
                    0.0f,
                    composer,
                    dirty and 14,
                    254
                )
            }
        }
}

/*
 * Holds four composable lambdas, each built once through ComposableLambdaFactory with its own
 * fixed key and false as the second argument. Three take only a composer and change bits and draw
 * nothing, returning early to the group end when they can skip. The third takes a NoticeHostState,
 * works out whether it changed and passes it to NoticeHost.render.
 */
package pipeline

import composable.ComposableLambdaFactory
import app.text.Composer

object ComposeLambdas {
    // Empty slot content.
    val lambdaOne = ComposableLambdaFactory.composableLambda(
        2069405901,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }

    // Empty slot content.
    val lambdaTwo = ComposableLambdaFactory.composableLambda(
        -231850563,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }

    val lambdaThree = ComposableLambdaFactory.composableLambda(
        -147687984,
        false
    ) { hostState: NoticeHostState, composer: Composer, changed: Int ->
        var dirty = changed
        // Records whether the host state changed when the caller did not say.
        if ((dirty and 14) == 0) {
            dirty = dirty or (if (composer.changed(hostState)) 4 else 2)
        }
        // Skips only when the state slot reads 2, meaning unchanged rather than 4, the other
        // masked bits fit 18, and the composer is skipping.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            NoticeHost.render(hostState, null, null, composer, dirty and 14, 6)
        }
    }

    // Empty slot content.
    val lambdaFour = ComposableLambdaFactory.composableLambda(
        -900670499,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}

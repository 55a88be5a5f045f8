/*
 * Opens the basket through the view model, using the held context, when invoked.
 */
package app.obledex.knowledge

import android.content.Context
import kotlin.jvm.functions.Function0

class ShowContextAction(val model: ObleDexTrainingViewModel, val context: Context) : Function0<Unit> {
    override fun invoke() {
        model.openBasket(context)
    }
}

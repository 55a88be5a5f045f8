/*
 * Each invocation asks the view model to open the basket using the held context.
 */
package app.obledex.knowledge

import android.content.Context
import kotlin.jvm.functions.Function0

class RefreshQuestionsAction(val model: ObleDexTrainingViewModel, val context: Context) : Function0<Unit> {
    override fun invoke() {
        model.openBasket(context)
    }
}

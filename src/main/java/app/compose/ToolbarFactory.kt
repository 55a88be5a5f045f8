/*
 * Creates a new CommonToolbar for the given context; CommonToolbarView uses it as its AndroidView
 * factory.
 */
package app.compose

import android.content.Context
import com.callalio.common.view.CommonToolbar

object ToolbarFactory : (Context) -> CommonToolbar {
    override fun invoke(context: Context): CommonToolbar {
        val toolbar = CommonToolbar(context)
        return toolbar
    }
}

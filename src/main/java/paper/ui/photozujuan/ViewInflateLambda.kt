/*
 * A singleton factory that inflates one fixed layout resource into an unattached View for any
 * Context. It suits use as an AndroidView factory.
 */
package paper.ui.photozujuan

import android.content.Context
import android.view.LayoutInflater
import android.view.View

object ViewInflateLambda : (Context) -> View {
    override fun invoke(context: Context): View {
        // Passing no parent returns the layout's root view itself.
        return LayoutInflater.from(context).inflate(2131493060, null, false)
    }
}

/*
 * Inflates the teaching-mode tag item layout into a new, unattached View; with a null root, the
 * layout's root layout_ attributes are not applied.
 */
package app.filter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.callalio.paper.R

internal object ItemLayoutInflater : (Context) -> View {
    override fun invoke(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.item_teaching_mode_tag, null, false)
    }
}

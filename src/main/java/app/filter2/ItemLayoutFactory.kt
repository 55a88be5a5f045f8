package app.filter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View

// Inflates the item layout view for the given context.
object ItemLayoutFactory : (Context) -> View {
    /**
     * Inflated with no parent and not attached, so the caller adds it.
     */
    override fun invoke(context: Context): View = LayoutInflater.from(context)
        .inflate(2131493062, null, false)
}

/*
 * Inflates one fixed layout resource into a View for a given Context, in a form that can be passed
 * as an AndroidView factory.
 */
package paper.ui.photozujuan

import android.content.Context
import android.view.LayoutInflater
import android.view.View

typealias ContextInflater = (Context) -> View
/**
 * A null parent with attachToRoot false returns the inflated root unattached, leaving the caller
 * to place it.
 */
fun inflateContextView(context: Context): View = LayoutInflater.from(context).inflate(2131493062, null, false)

package extensions

import android.view.View

/** A view's throttled click (app.playback's View.throttleClick), in the form the scan list's photo button calls it. */
fun throttleClick(view: View, onClick: (View) -> Unit) = app.playback.throttleClick(view, onClick)

package common

import android.content.Context
import android.view.View
import app.playback.showToast

/** A click listener that runs [action], as the search record page's camera button sets it. */
fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

/** app.playback's showToast under the name the search record page calls. */
fun Context.toast(content: String?) = showToast(content)

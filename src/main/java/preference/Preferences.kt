package preference

import app.util8.PrefsHelper

/** The app's preferences (PrefsHelper) as the summer challenge page reads them. */
fun getString(key: String): String = PrefsHelper.getString(key)

fun getInt(key: String): Int = PrefsHelper.getInt(key)

package util

import app.util8.PrefsHelper

object LoginStatus {
    /** No one is signed in on this phone. */
    @JvmStatic
    fun isLoggedOut(): Boolean = !PrefsHelper.getBoolean("LOGGED_IN", false)
}

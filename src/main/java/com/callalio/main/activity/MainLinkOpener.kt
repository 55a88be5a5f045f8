/*
 * A no-argument callback that shows MainActivity's mWebUri, as a string, in a ContextDialog, and
 * does nothing when the URI is null.
 */
package com.callalio.main.activity

import kotlin.jvm.internal.Lambda
import app.playback.ContextDialog

internal class MainLinkOpener(
    private val activity: MainActivity,
) : Lambda<Unit>(0), Function0<Unit> {
	override fun invoke() {
		activity.mWebUri?.let {
			ContextDialog(activity, null).show(it.toString(), true)
		}
	}
}

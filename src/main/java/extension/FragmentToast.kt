package extension

import androidx.fragment.app.Fragment

/** app.playback's fragment toast, under the package the points detail imports it from. */
fun Fragment.showFragmentToast(content: String?) = app.playback.showFragmentToast(content)

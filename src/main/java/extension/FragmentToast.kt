package extension

import androidx.fragment.app.Fragment
import app.playback.showToast

/** app.playback's fragment toast, under the package the points detail imports it from. */
fun Fragment.showFragmentToast(content: String?) = showToast(content)

package util

import android.content.Context
import androidx.fragment.app.Fragment
import app.playback.showToast

/** app.playback's showToast under the names CallbackDispatcher2's camera-permission denials call it by. */
fun Context.toast(content: String?) = showToast(content)

fun Fragment.shortToast(content: String?) = showToast(content)

/** app.playback's fragment toast, in the form the PLUS tab calls it (the fragment first). */
fun showFragmentToast(fragment: Fragment, content: String?) = fragment.showToast(content)

/** app.playback's showToast in the form the score card's copy button calls it. */
fun showToast(context: Context, content: String?) = context.showToast(content)

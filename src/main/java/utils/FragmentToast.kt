package utils

import androidx.fragment.app.Fragment
import app.playback.showToast

/** The fragment's toast, as the menu list shows it. */
fun showFragmentToast(fragment: Fragment, content: String?) = fragment.showToast(content)

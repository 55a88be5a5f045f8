package app.playback

import androidx.fragment.app.Fragment

/** The fragment toast in the plain-function form the member page's menu tap calls. */
fun showFragmentToast(fragment: Fragment, content: String?) = fragment.showFragmentToast(content)

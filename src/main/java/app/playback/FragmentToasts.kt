package app.playback

import androidx.fragment.app.Fragment

/** showToast from a fragment, in the form the card lists call it. */
fun showFragmentToast(fragment: Fragment, content: String?) = fragment.showToast(content)

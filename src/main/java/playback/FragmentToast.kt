package playback

import androidx.fragment.app.Fragment
import app.playback.showToast

/** A toast from a fragment, as the home tab's scan reply shows it. */
fun showFragmentToast(fragment: Fragment, content: String?) = fragment.showToast(content)

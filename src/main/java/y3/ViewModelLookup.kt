package y3

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

/** ViewModelProviders.of under the name the basket analysis calls it by. */
object ViewModelLookup {
    fun of(activity: FragmentActivity): ViewModelProvider = ViewModelProviders.of(activity)
}

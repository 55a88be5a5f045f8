package lifecycle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** The view models of a screen (an activity or a fragment). */
object ViewModelLookup {
    @JvmStatic
    fun of(owner: ViewModelStoreOwner) = ViewModelProvider(owner)
}

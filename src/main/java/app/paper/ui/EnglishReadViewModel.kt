package app.paper.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the English reading screens: whether the translation switch is on.
 * EnglishReadDetailActivity writes it (SwitchChangeListener), each EnglishReadDetailFragment
 * observes it to show or hide the translation blocks.
 */
class EnglishReadViewModel : ViewModel() {
    @JvmField
    val checkedState = MutableLiveData<Boolean>()

    /** checkedState under the name the English reading pages observe it by. */
    val loadingState get() = checkedState
}

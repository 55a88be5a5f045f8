package app.paper.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The query value may be null; the flag carries a Boolean.
 */
class QuesViewModel : ViewModel() {
    val queryLiveData = MutableLiveData<String?>()
    val flagLiveData = MutableLiveData<Boolean>()
    /** Held down on the speech area (app/dialog2/DialogLongClickListener) and let go (app/ui3/ViewTouchListener). */
    @JvmField
    val longPress = MutableLiveData<Boolean>()
    @JvmField
    val stopSignal = MutableLiveData<Boolean>()
}

package app.paper.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.HashMap

class ParamsViewModel : ViewModel() {
    val params = MutableLiveData<MutableMap<String, String>>()

    // Map posted while params still holds no value, until a value has been applied.
    private var pending: MutableMap<String, String>? = null

    fun putParam(key: String, value: String) {
        // Reuses and changes the held map in place, starting a new one when none exists.
        synchronized(this) {
            val current = params.value
            val temp = current ?: pending ?: HashMap()
            pending = if (current == null) temp else null
            temp[key] = value
            params.postValue(temp)
        }
    }
}

/** putParam on a view model that may not be made yet, as the filter callbacks cache a choice. */
fun ParamsViewModel?.saveCache(key: String, value: String) {
    this?.putParam(key, value)
}

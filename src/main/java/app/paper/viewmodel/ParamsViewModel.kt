package app.paper.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.HashMap

class ParamsViewModel : ViewModel() {
    val params = MutableLiveData<MutableMap<String, String>>()

    fun putParam(key: String, value: String) {
        // Reuses and changes the held map in place, starting a new one when none exists.
        val temp = params.value ?: HashMap()
        temp[key] = value
        params.postValue(temp)
    }
}

/** putParam on a view model that may not be made yet, as the filter callbacks cache a choice. */
fun ParamsViewModel?.saveCache(key: String, value: String) {
    this?.putParam(key, value)
}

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

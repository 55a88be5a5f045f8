package helper

import androidx.lifecycle.MutableLiveData
import app.callback.LiveDataBinder
import network.ApiCall

/** Binds a call's result into a live data, as LiveDataBinder does, under the name the home page's elite list calls. */
object RequestBinder {
    @JvmStatic
    fun bind(liveData: MutableLiveData<*>, call: ApiCall<*>) = LiveDataBinder.bind(liveData, call)
}

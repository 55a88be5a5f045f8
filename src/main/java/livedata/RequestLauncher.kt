package livedata

import androidx.lifecycle.MutableLiveData
import app.click.LifecycleBinder
import network.ApiCall

/** Sends a call whose outcome goes into a live data (LifecycleBinder), as the history lists launch their pages. */
object RequestLauncher {
    fun launch(liveData: MutableLiveData<*>, call: ApiCall<*>) = LifecycleBinder.bindLifecycle(liveData, call)
}

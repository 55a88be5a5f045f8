package app.click

import androidx.lifecycle.MutableLiveData
import network.ApiCall

/** LifecycleBinder.bindLifecycle as an extension of the live data, as the login view model calls it. */
fun MutableLiveData<*>.bindLifecycle(call: ApiCall<*>) = LifecycleBinder.bindLifecycle(this, call)

package lifecycle

import androidx.lifecycle.MutableLiveData

/** A live data that a request posts its reply into (see network.RequestHelper). */
open class LiveResult<T> : MutableLiveData<T>()

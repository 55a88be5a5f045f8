package support

/** The homework view model's request binding, under the name the scan list calls it. */
typealias LiveDataRequests = livedata.LiveDataBinder

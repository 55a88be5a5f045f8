package app.network

/** livedata.RequestLauncher under the name the feedback upload imports it by. */
typealias RequestLauncher = livedata.RequestLauncher

package app.util

/** EventBus under the name DownloadCheckCallback imports. */
typealias EventDispatcher = org.greenrobot.eventbus.EventBus

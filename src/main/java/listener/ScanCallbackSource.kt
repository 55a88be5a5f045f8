package listener

/** SmartRefreshLayout's pull-to-refresh listener under the name CallbackDispatcher2 imports. */
typealias ScanCallbackSource = com.scwang.smart.refresh.layout.listener.OnRefreshListener

package captcha

/** SmartRefreshLayout's pull-to-refresh listener under the name TaggedCallback imports. */
typealias ScanCallbackSource = com.scwang.smart.refresh.layout.listener.OnRefreshListener

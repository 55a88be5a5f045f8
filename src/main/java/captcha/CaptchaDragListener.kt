package captcha

/** SmartRefreshLayout's load-more listener under the name TaggedCallback imports. */
typealias CaptchaDragListener = com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

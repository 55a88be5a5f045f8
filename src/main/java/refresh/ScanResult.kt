package refresh

/** SmartRefreshLayout's refresh layout under the name CallbackDispatcher2's refresh and load-more handlers take it by. */
typealias ScanResult = com.scwang.smart.refresh.layout.api.RefreshLayout

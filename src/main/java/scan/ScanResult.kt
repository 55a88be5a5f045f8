package scan

/** SmartRefreshLayout's refresh layout under the name TaggedCallback's refresh and load-more handlers take it by. */
typealias ScanResult = com.scwang.smart.refresh.layout.api.RefreshLayout

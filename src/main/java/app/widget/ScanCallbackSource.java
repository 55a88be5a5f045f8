package app.widget;

/** SmartRefreshLayout's pull-to-refresh listener under the name DispatchingListener implements it by. */
public interface ScanCallbackSource extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {
}

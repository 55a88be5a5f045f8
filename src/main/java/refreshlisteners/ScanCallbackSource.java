package refreshlisteners;

/** SmartRefreshLayout's pull-to-refresh listener under the name app.callback.CallbackDispatcher implements it by. */
public interface ScanCallbackSource extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {
}

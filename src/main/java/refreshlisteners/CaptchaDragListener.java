package refreshlisteners;

/** SmartRefreshLayout's load-more listener under the name app.callback.CallbackDispatcher implements it by. */
public interface CaptchaDragListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
}

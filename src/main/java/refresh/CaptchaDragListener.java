package refresh;

/** SmartRefreshLayout's load-more listener under the name app.compat.CallbackDispatcher implements it by. */
public interface CaptchaDragListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
}

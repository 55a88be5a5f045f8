package app.widget;

/** SmartRefreshLayout's load-more listener under the name DispatchingListener implements it by. */
public interface CaptchaDragListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
}

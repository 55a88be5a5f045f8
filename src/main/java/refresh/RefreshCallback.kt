package refresh

import com.callalio.main.activity.MessageListActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** Pull-to-refresh of the message list (kind 3): reloads from the first page. */
class RefreshCallback(private val activity: MessageListActivity, private val kind: Int) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (kind != 3) return
        activity.pageNo = 1
        activity.requestMessageList()
    }
}

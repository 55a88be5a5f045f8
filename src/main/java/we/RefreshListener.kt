package we

import com.callalio.me.activity.MyArchiveActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** Pull to refresh on the archive list (kind 3): back to the first page and request it again. */
class RefreshListener(private val activity: MyArchiveActivity, private val kind: Int) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (kind == 3) {
            activity.pageIndex = 0
            activity.loadArchives()
        }
    }
}

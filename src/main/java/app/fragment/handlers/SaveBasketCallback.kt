package app.fragment.handlers

import com.callalio.main.dialog.SaveBasketDialog
import com.callalio.main.fragment.ZujuanCenterFragment

class SaveBasketCallback(
    private val fragment: ZujuanCenterFragment,
    private val fromCart: Boolean,
) : SaveBasketDialog.SaveListener {
    override fun onRefresh() {
        // Refresh reloads from the first page.
        fragment.pageIndex = 1
        fragment.loadPaperList()
    }

    override fun loadMore() {
        // Load-more moves to the next page instead of resetting to page 1.
        fragment.pageIndex++
        fragment.loadPaperList()
    }

    override fun onSave(paperName: String, paperType: Int?) {
        ZujuanCenterFragment.savePaper(fragment, paperName, paperType, 0, fromCart)
    }
}

/*
 * Handles one chapter response for a textbook and always clears the loading flag first. It splits
 * the flat chapter list into roots, whose pid is "0", and the rest. Each root is then filled by
 * nestChildren. When a checked chapter has the textbook's id, the first root is marked fully
 * selected. The first root's children are then attached to the matching textbook entry in
 * chapterList.
 */
package app.ixrerix

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.ChapterBean
import kotlinx.coroutines.flow.FlowCollector

class LoadChaptersCollector(
    private val viewModel: InspectionScopeViewModel,
    private val textbookId: String
) : FlowCollector<RetrofitBaseBean<List<ChapterBean>>> {
    override suspend fun emit(it: RetrofitBaseBean<List<ChapterBean>>) {// 加载状态false
        viewModel.setLoading(false)
        it.data?.let { data ->
            val tempList = arrayListOf<ChapterBean>()
            val p1 = data.filter { bean -> bean.pid == "0" }
            // After each root, the list returned by nestChildren replaces p2, so the next root
            // only sees what that call handed back.
            var p2 = data.filter { bean -> bean.pid != "0" }
            p1.forEach {
                it.children = arrayListOf()
                it.expand = true
                p2 = viewModel.nestChildren(p2, it)
                tempList.add(it)
            }
            var temp: ChapterBean? = null
            if (p1.isNotEmpty()) {
                // temp becomes non-null when any checked entry's id equals textbookId.
                viewModel.chapterState.checkedChapterList.forEach { item ->
                    if (item.id == textbookId) {
                        temp = item
                        return@forEach
                    }
                }
                if (temp != null) viewModel.updateChapterChecked(
                    viewModel.chapterState.checkedChapterList, p1[0], allSelected = true
                )
            }
            // The list is copied, cleared and refilled so the edited entries land in chapterList
            // through one addAll.
            val arr = arrayListOf<ChapterBean>()
            arr.addAll(viewModel.chapterState.chapterList)
            viewModel.chapterState.chapterList.clear()
            var position = -1
            // position is the first index whose id matches textbookId, or -1 when none matches.
            arr.forEachIndexed { index, bean ->
                if (position == -1 && bean.id == textbookId) position = index
            }
            // Only tempList[0] is used. With roots A and B, only A's children are attached, and
            // nothing changes if there is no match or no root.
            if (position > -1 && tempList.isNotEmpty()) {
                arr[position] = arr[position].copy(children = tempList[0].children)
            }
            viewModel.chapterState.chapterList.addAll(arr)
        }
    }
}

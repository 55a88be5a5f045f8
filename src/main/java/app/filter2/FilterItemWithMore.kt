package app.filter2

import androidx.compose.runtime.Composable
import com.callalio.common.bean.kt.FilterBean

/** A filter bar as the famous schools' home names it: showFilterListWithMore's tabs and its "筛选" place. */
@Composable
fun FilterItem(normalList: List<FilterBean>, moreList: List<FilterBean>, knowledgeChapterTitle: String, selectIndex: Int, popListener: (index: Int) -> Unit) =
    showFilterListWithMore(normalList, moreList, knowledgeChapterTitle, selectIndex, popListener)

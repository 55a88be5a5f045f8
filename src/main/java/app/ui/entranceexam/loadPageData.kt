/*
 * Fetches exam papers for the chosen year and stores them in state.paperBeanList under that year's
 * id. If no entry is selected, the first filter entry is used. entranceType picks zhongKaoPapers
 * or gaoKaoPapers, and flow errors are written to dataError.
 */
package app.ui.entranceexam

import androidx.compose.runtime.mutableStateListOf
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.main.bean.GaoKaoPageBean
import kotlinx.coroutines.flow.catch
import repository.gaoKaoPapers
import repository.zhongKaoPapers

suspend fun EntranceExamViewModel.loadPageData() {
    // Prefer the selected entry, else fall back to the list's first entry, if any.
    val yearBean: FilterItemBean? = state.yearFilter.find { it.selected }
        ?: state.yearFilter.firstOrNull()
    val areaBean: FilterItemBean? = state.areaFilter.find { it.selected }
        ?: state.areaFilter.firstOrNull()
    // An empty year filter leaves no key to store under, so nothing is fetched; a missing area is
    // passed as null.
    val year = yearBean ?: return
    // Only type 0 sends the area id; every other value requests by year alone.
    if (state.entranceType.value == 0) {
        zhongKaoPapers(repository, year.id, areaBean?.id)
            .catch { e -> state.dataError.value = e.message ?: "" }
            .collect { it: RetrofitBaseBean<List<GaoKaoPageBean>> ->
                it.data?.let { list: List<GaoKaoPageBean> ->
                    val target = state.paperBeanList[year.id]
                    // Refilling the existing snapshot list keeps the same object that readers
                    // hold; if the year has no list yet, a new one is created. Null data changes
                    // nothing.
                    target?.let {
                        it.clear()
                        it.addAll(list)
                    } ?: run {
                        // 初始化新的列表并添加数据
                        state.paperBeanList[year.id] = mutableStateListOf<GaoKaoPageBean>().apply {
                            addAll(list)
                        }
                    }
                }
            }
    } else {
        gaoKaoPapers(repository, year.id)
            .catch { e -> state.dataError.value = e.message ?: "" }
            .collect { base ->
                base.data?.let { list ->
                    state.paperBeanList[year.id]?.run {
                        clear()
                        addAll(list)
                    } ?: run {
                        // 初始化新的列表并添加数据
                        state.paperBeanList[year.id] = mutableStateListOf<GaoKaoPageBean>().apply {
                            addAll(list)
                        }
                    }
                }
            }
    }
}

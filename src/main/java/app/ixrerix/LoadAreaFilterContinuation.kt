/*
 * Fetches the area filter list, replaces state.filterItems with it and picks the selected item.
 * Request errors are swallowed, and null data leaves state untouched.
 */
package app.ixrerix

import app.paper.repository.LoadAppFilterAreaContinuation
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.FilterItemBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun PaperSettingViewModel.loadAreaFilter(chosenScopeId: String?) {
    flow(LoadAppFilterAreaContinuation(paperService))
        .catch { /* ignore */ }
        .collect { resp ->
            val data = (resp as RetrofitBaseBean<List<FilterItemBean>>).data
            if (data != null) {
                state.filterItems.clear()
                state.filterItems.addAll(data)

                // A non-empty chosenScopeId wins and is matched by id; if no item matches, the
                // selection becomes null rather than falling back to the selected flag.
                val chosen = if (!chosenScopeId.isNullOrEmpty()) {
                    data.firstOrNull { it.id == chosenScopeId }
                } else {
                    data.firstOrNull { it.selected }
                }
                state.selectedFilterItem.value = chosen
            }
        }
}

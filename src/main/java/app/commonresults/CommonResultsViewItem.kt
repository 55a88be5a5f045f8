package app.commonresults

import androidx.compose.runtime.Composable
import app.compose.FilterItemView
import com.callalio.common.bean.kt.TextBookBean

/** A textbook among the picker's grid of results: the shared filter button; [onClick] picks it. */
@Composable
fun CommonResultsViewItem(item: TextBookBean, onClick: () -> Unit, onItemClick: (TextBookBean) -> Unit) =
    FilterItemView(item, onClick)

package app.compose

import androidx.compose.runtime.Composable
import com.callalio.common.bean.kt.CommonFilterBean

/** [FilterItemView] as the filter sheets' stage and subject rows name its item. */
@Composable
fun FilterItemView(filter: CommonFilterBean, onClick: () -> Unit) = FilterItemView(item = filter, onClick = onClick)

package filter

import androidx.compose.runtime.Composable
import app.compose.FilterItemView
import com.callalio.common.bean.kt.CommonFilterBean

/** One choice chip (the app's FilterItemView). */
@Composable
fun FilterItem(item: CommonFilterBean, onClick: () -> Unit) = FilterItemView(item, onClick)

package app.compose

import androidx.compose.runtime.Composable
import com.callalio.common.bean.kt.TextBookVersionBean

/**
 * A textbook version as a filter item (the smart paper's version list): a tap picks it through
 * [clickCallback]. The common filter item draws no trailing icon, so [trailingIconView] is not shown.
 */
@Composable
fun FilterItemView(bean: TextBookVersionBean, trailingIconView: () -> Unit, clickCallback: (TextBookVersionBean) -> Unit) =
    FilterItemView(bean, { clickCallback(bean) })

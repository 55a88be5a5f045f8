/*
 * Draws one former-year choice as a padded row and keeps the choices single-select: a tap clears
 * every flag in the shared config list, marks the tapped bean, then republishes the config.
 */
package app.ixrerix

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.compose.FilterItemView
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.paper.bean.IxreRixChooseBean

class FilterItemContent(private val model: PaperSettingViewModel) {

    @Composable
    operator fun invoke(column: ColumnScope, index: Int, bean: IxreRixChooseBean) {
        Row(
            modifier = Modifier
                .padding(dimensionResource(2131166002))
                .fillMaxWidth()
        ) {
            FilterItemView(
                FilterItemBean(
                    bean.name, bean.selected, null, bean.id, bean.name
                )
            ) {
                val selectBean = model.state.config.value.formerYears.firstOrNull { it.selected }
                // Runs only when the tapped item is not already selected; with nothing selected,
                // selectBean is null and the check still passes.
                if (selectBean?.id != bean.id) {
                    model.state.config.value.formerYears.forEach { it.selected = false }
                    bean.selected = true
                    // Beans change in place, so bumping updateFlag yields a differing config
                    // value.
                    model.state.config.value = model.state.config.value.copy(
                        updateFlag = model.state.config.value.updateFlag.plus(1)
                    )
                }
            }
        }
    }

}

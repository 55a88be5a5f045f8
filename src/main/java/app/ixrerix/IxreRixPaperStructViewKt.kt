/*
 * Builds a screen of question types, each shown as a row that can be expanded to reveal indented
 * child rows. Plus, minus and typed-value events from any row are passed to the view model along
 * with the exact bean that row shows. A bottom button saves the settings and returns to the
 * "smart_select_home" destination. That button is enabled only when some count in the list is
 * above zero. The data load is started once, when the page first enters composition.
 */
package app.ixrerix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavHostController
import com.callalio.paper.bean.QuesTypeSettingBean
import app.ui.theme.ThemeColors
import app.viewmodel.PaperStructViewModel
import app.widget.CommonToolbarView

/**
 * The parent row (arrowBg 1) toggles its own expand state when clicked. Child rows (arrowBg 2) get
 * no row-click handler. Each callback wraps the bean of its own row, so the caller can tell a
 * parent event from a child event.
 */
@Composable
fun QuesTypeStructItem(
    data: QuesTypeSettingBean,
    onPlusClick: (d: QuesTypeSettingBean) -> Unit,
    onMinusClick: (d: QuesTypeSettingBean) -> Unit,
    onValChange: (d: QuesTypeSettingBean, v: Int) -> Unit,
) {
    Column {
        // The row starts expanded. This is plain remember, not saved state, so the flag goes back
        // to true if the item leaves composition.
        var expand by remember { mutableStateOf(true) }
        QuesTypeSettingRow(
            itemData = data,
            index = 0,
            arrowBg = 1,
            expand = expand,
            onRowClick = {
                expand = !expand
            },
            onPlusClick = { onPlusClick.invoke(data) },
            onMinusClick = { onMinusClick.invoke(data) },
            onValChange = { onValChange.invoke(data, it) }
        )
        if (expand) {
            Column(
                Modifier.padding(
                    start = dimensionResource(2131165612),
                    top = dimensionResource(2131166169)
                )
            ) {
                // A null children list gives a size of 0, so no child rows are drawn. The index
                // bound is read once here, while children is looked up again on every pass of the
                // loop.
                val size = data.children?.size ?: 0
                for (i in 0 until size) {
                    val child = data.children?.get(i)!!
                    QuesTypeSettingRow(
                        itemData = child,
                        modifier = Modifier.padding(vertical = dimensionResource(2131165612)),
                        index = 0,
                        arrowBg = 2,
                        onPlusClick = { onPlusClick.invoke(child) },
                        onMinusClick = { onMinusClick.invoke(child) },
                        onValChange = { onValChange.invoke(child, it) }
                    )
                }
            }
        }
    }
}

@Composable
fun IxreRixPaperStructPage(
    navController: NavHostController,
    viewModel: PaperStructViewModel,
    quesTypes: List<QuesTypeSettingBean>
) {
    // hasReal is worked out again on each recomposition from the list passed in. For example, all
    // parents at 0 with one child at 3 gives true. An empty list, or one with every count at 0,
    // gives false.
    Column {
        // The submit button is only enabled once some question type or sub type has a count
        val hasReal = quesTypes.any { it.count > 0 } || quesTypes.any { child -> child.children?.any { it.count > 0 } == true }
        CommonToolbarView(
            "试卷结构",
            onBtnClick = {
                navController.popBackStack()
            }
        )
        // weight(1F) gives the list all the height left over, which keeps the button pinned below
        // it.
        LazyColumn(Modifier.weight(1F)) {
            // Items are addressed only by position, with no keys.
            items(quesTypes.size) { index ->
                QuesTypeStructItem(
                    data = quesTypes[index],
                    onPlusClick = {
                        viewModel.clickPlus(it)
                    },
                    onMinusClick = {
                        viewModel.clickMinus(it)
                    },
                    onValChange = { itemData, value ->
                        viewModel.onEditChange(itemData, value)
                    }
                )
            }
        }
        // saveSetting runs before navigation. popBackStack with inclusive false removes everything
        // above "smart_select_home" and leaves that destination showing.
        Button(
            onClick = {
                viewModel.saveSetting()
                navController.popBackStack("smart_select_home", false)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(2131166502),
                    top = dimensionResource(2131166169),
                    end = dimensionResource(2131166502),
                    bottom = dimensionResource(2131166280)
                )
                .height(dimensionResource(2131166812)),
            shape = RoundedCornerShape(dimensionResource(2131166435)),
            enabled = hasReal,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ThemeColors.ColorNavy,
                disabledBackgroundColor = Color(0xFFB3D4FE)
            )
        ) {
            Text("智能组卷")
        }
    }
    // The key is a constant null, so loadData runs once when this composable enters composition.
    // It does not run again on recomposition.
    LaunchedEffect(null) {
        viewModel.loadData()
    }
}

package app.filter2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calrario.CalraRioViewModel
import com.callalio.common.bean.kt.FilterBean

@Composable
fun FilterPopup(
    popList: FilterBean,
    dismissCallback: () -> Unit,
    chooseCallback: (String, String, String) -> Unit,
    operateCallback: (Boolean) -> Unit
) {
    val viewModel: CalraRioViewModel = viewModel()
    // This runs on every recomposition, so the view model's quesList is reset to popList.items
    // each time and never keeps earlier entries.
    viewModel.quesList.clear()
    viewModel.quesList.addAll(popList.items)

    Column(modifier = Modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(2131166503))
        ) {
            // 创建问题列表
            val questionItems = viewModel.quesList
            LazyColumn(
                modifier = Modifier
                    .width(dimensionResource(2131166081))
                    .background(colorResource(2131099978))
            ) {
                // Each row shows the whole popList; the list item is ignored and the row position
                // goes to chooseCallback as its third argument, as text.
                itemsIndexed(questionItems) { index, _ ->
                    FilterPopList(popList) { title, id ->
                        chooseCallback(title, id, "$index")
                    }
                }
            }

            // 创建试卷列表
            val paperItems = viewModel.paperList ?: emptyList()
            // Weight 1 lets this list take the width left beside the fixed-width question list. A
            // null paperList shows as an empty list.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .background(colorResource(2131099978))
            ) {
                itemsIndexed(paperItems) { index, _ ->
                    FilterPopList(popList) { title, id ->
                        chooseCallback(title, id, "$index")
                    }
                }
            }
        }

        // 半透明遮罩，点击关闭弹窗
        Box(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.6f))
                .clickable(onClick = remember(dismissCallback) { { dismissCallback() } })
                .fillMaxSize()
        ) {
        }
    }
}

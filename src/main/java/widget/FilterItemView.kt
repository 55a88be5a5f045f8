package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ext.click
import app.theme.ColorText
import com.callalio.common.bean.kt.FilterItemBean

// The entrance-exam home's widgets, under the names it imports them by.

/** A choice chip (app.compose's), selected by the item's flag. */
@Composable
fun FilterItemView(item: FilterItemBean, onClick: () -> Unit) = app.compose.FilterItemView(item, onClick)

/** Children laid out in rows that wrap (app.compose's FlowRow). */
@Composable
fun FlowLayout(modifier: Modifier, horizontalSpacing: Dp, verticalSpacing: Dp, content: @Composable () -> Unit) =
    app.compose.FlowRow(modifier, horizontalSpacing, verticalSpacing, content = content)

/** A title bar over a coloured header when [transparent]; a back control only with [onBack]. */
@Composable
fun TitleBar(title: String, transparent: Boolean, onBack: (() -> Unit)?) = Box(
    Modifier.fillMaxWidth().height(48.dp).background(if (transparent) Color.Transparent else Color.White)
) {
    if (onBack != null) {
        Text("返回", Modifier.align(Alignment.CenterStart).padding(start = 15.dp).click(onBack), color = ColorText, fontSize = 15.sp)
    }
    Text(title, Modifier.align(Alignment.Center), color = ColorText, fontSize = 18.sp)
}

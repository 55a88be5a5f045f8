package filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.filter2.FilterPopList
import com.callalio.common.bean.kt.FilterBean

/** The button that opens the further filters. */
@Composable
fun FilterButton(text: String, onClick: () -> Unit) {
    Text(text, Modifier.clickable(onClick = onClick).padding(horizontal = 10.dp), color = Color(0xFF666666))
}

/** A filter group's items; a tap picks one (the group's id and the item's). */
@Composable
fun FilterPopup(bean: FilterBean, textSize: TextUnit, chooseCallback: (String, String) -> Unit) {
    Column {
        bean.items.forEach { item ->
            Text(
                item.name,
                Modifier.clickable { chooseCallback(bean.id, item.id) }.padding(10.dp),
                color = if (item.selected) Color(0xFF3081FF) else Color(0xFF666666),
                fontSize = textSize
            )
        }
    }
}

/** A filter group's panel over the list: its items (app.filter2's FilterPopList), and a tap on the dimmed rest closes it. */
@Composable
fun FilterPopup(bean: FilterBean, dismissCallback: () -> Unit, chooseCallback: (String, String) -> Unit, textSize: TextUnit) {
    Column {
        Box(Modifier.background(Color.White)) {
            FilterPopList(bean, textSize, chooseCallback)
        }
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)).clickable(onClick = dismissCallback))
    }
}

package app.obledex.knowledge

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ext.click
import app.theme.ColorBlue
import app.theme.ColorText
import com.callalio.paper.bean.Knowledge

/** One row of the knowledge-point sheet: name and gain rate; a tap toggles its selection. */
@Composable
fun KnowledgeSelectItem(
    knowledge: Knowledge,
    selected: Boolean,
    onSelectListener: (Knowledge, Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .click { onSelectListener(knowledge, !selected) }
            .padding(horizontal = 15.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = selected,
            onCheckedChange = { onSelectListener(knowledge, it) },
            colors = CheckboxDefaults.colors(checkedColor = ColorBlue)
        )
        Text(text = knowledge.name, color = ColorText, fontSize = 14.sp, modifier = Modifier.weight(1f))
        Text(text = "${knowledge.gainRate}%", color = ColorText, fontSize = 14.sp)
    }
}

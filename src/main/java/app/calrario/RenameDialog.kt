package app.calrario

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The name dialog of the bank (a folder's or a paper's name): [title], a field holding [name] with
 * [noRenameTip] as its hint, and the two buttons. "确定" hands [choiceRenameType] (the id of what
 * is renamed, 0 for a new folder) and the trimmed text to [saveClick], which decides whether the
 * dialog closes; "取消" runs [cancelClick].
 */
@Composable
fun RenameDialog(
    show: MutableState<Boolean>,
    title: String,
    name: String,
    noRenameTip: String,
    choiceRenameType: Int,
    cancelClick: () -> Unit,
    saveClick: (Int?, String) -> Unit
) {
    if (!show.value) return
    val text = remember(name) { mutableStateOf(name) }
    Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
        Text(title, color = Color(0xFF333333), fontSize = 16.sp)
        Box(Modifier.fillMaxWidth().padding(vertical = 12.dp).background(Color(0xFFF5F6F8)).padding(10.dp)) {
            BasicTextField(
                value = text.value,
                onValueChange = { text.value = it },
                singleLine = true,
                textStyle = TextStyle(color = Color(0xFF333333), fontSize = 14.sp),
                decorationBox = { field ->
                    if (text.value.isEmpty()) Text(noRenameTip, color = Color(0xFF999999), fontSize = 14.sp)
                    field()
                }
            )
        }
        Row {
            Text("取消", Modifier.weight(1f).clickable { cancelClick() }.padding(8.dp), color = Color(0xFF666666), fontSize = 15.sp)
            Text("确定", Modifier.weight(1f).clickable { saveClick(choiceRenameType, text.value.trim()) }.padding(8.dp), color = Color(0xFF3081FF), fontSize = 15.sp)
        }
    }
}

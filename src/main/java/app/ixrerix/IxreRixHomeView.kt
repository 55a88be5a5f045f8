package app.ixrerix

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.callalio.paper.activity.GenerateSmartAction
import com.callalio.paper.activity.IxreRixActivity
import select.SmartSelectViewModel
import toast.ToastUtil2

/**
 * 智能选题 home: the scope (set in the chapter / knowledge picker, onGradeSelected; or from a
 * photo, onImagePickerClick), then the paper's settings (scene, question types and counts,
 * difficulty, year, area), and the generate button (GenerateSmartAction checks the request).
 */
@Composable
fun IxreRixHomeView(
    selectedArea: String?,
    selectedAreaName: String?,
    onImagePickerClick: () -> Unit,
    onGradeSelected: () -> Unit,
) {
    val viewModel: SmartSelectViewModel = viewModel()
    val activity = LocalContext.current as IxreRixActivity
    val state = viewModel.state
    LaunchedEffect(Unit) {
        viewModel.loadConfig()
        viewModel.loadAreas(selectedArea)
    }
    if (state.dataError.value.isNotBlank()) {
        ToastUtil2.show(state.dataError.value)
        state.dataError.value = ""
    }
    Column(Modifier.fillMaxSize().background(Color(0xFFF7F8F9))) {
        Box(Modifier.fillMaxWidth().height(48.dp).background(Color.White), contentAlignment = Alignment.Center) {
            Text("智能组卷", color = Color(0xFF333333), fontSize = 17.sp, fontWeight = FontWeight.Bold)
        }
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Section(if (state.chapterTabIndex == 1) "考察范围（知识点）" else "考察范围（章节）") {
                if (state.chapterShowList.isEmpty()) {
                    Text("请先设置您的考察范围", color = Color(0xFF999999), fontSize = 13.sp)
                }
                state.chapterShowList.forEachIndexed { index, chapter ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(chapter.name, Modifier.weight(1f), color = Color(0xFF333333), fontSize = 14.sp)
                        Text("删除", Modifier.clickable { viewModel.removeScope(index) }.padding(4.dp), color = Color(0xFF999999), fontSize = 13.sp)
                    }
                }
                Row {
                    Chip("设置考察范围", true) { onGradeSelected() }
                    Spacer(Modifier.width(8.dp))
                    Chip("拍照识别", false) { onImagePickerClick() }
                }
            }
            Section("组卷场景") {
                Row { state.config.value.scenes.forEach { scene -> Chip(scene.name, scene.selected) { viewModel.selectScene(scene) } } }
            }
            Section("题型设置") {
                state.quesTypeList.forEachIndexed { index, type ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(type.name, Modifier.weight(1f), color = Color(0xFF333333), fontSize = 14.sp)
                        Text("－", Modifier.clickable { viewModel.setCount(index, type.count - 1) }.padding(horizontal = 10.dp), fontSize = 16.sp)
                        Text("${type.count}道", color = Color(0xFF3081FF), fontSize = 14.sp)
                        Text("＋", Modifier.clickable { viewModel.setCount(index, type.count + 1) }.padding(horizontal = 10.dp), fontSize = 16.sp)
                    }
                }
            }
            Section("难度") {
                Row {
                    Chip("整卷综合难度", state.hardType.value == 1) { state.hardType.value = 1 }
                    Chip("试题难度一致", state.hardType.value == 2) { state.hardType.value = 2 }
                }
                Row { state.hardList.forEach { diff -> Chip(diff.name, diff.selected) { viewModel.choose(state.hardList, diff) } } }
            }
            Section("年份") {
                Row { state.formerYears.forEach { year -> Chip(year.name, year.selected) { viewModel.choose(state.formerYears, year) } } }
            }
            Section("地区偏好：" + (state.selectedArea.value?.name ?: selectedAreaName ?: state.areaText.value)) {
                Row { state.areaList.forEach { area -> Chip(area.name, area.id == state.selectedArea.value?.id) { viewModel.selectArea(area) } } }
            }
        }
        Box(
            Modifier.fillMaxWidth().background(Color(0xFF3081FF)).clickable {
                GenerateSmartAction(activity).invoke(viewModel.request())
            }.padding(vertical = 14.dp),
            contentAlignment = Alignment.Center
        ) {
            Text("生成试卷", color = Color.White, fontSize = 16.sp)
        }
    }
}

@Composable
private fun Section(title: String, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(top = 10.dp).background(Color.White).padding(15.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(title, color = Color(0xFF333333), fontSize = 15.sp, fontWeight = FontWeight.Bold)
        content()
    }
}

@Composable
private fun Chip(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text,
        Modifier.padding(end = 8.dp).background(if (selected) Color(0xFF3081FF) else Color(0xFFF0F1F3))
            .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
        color = if (selected) Color.White else Color(0xFF333333),
        fontSize = 13.sp
    )
}

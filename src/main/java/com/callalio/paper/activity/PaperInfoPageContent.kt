package com.callalio.paper.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callalio.common.bean.QuesStatistic
import com.callalio.paper.bean.PaperInfoGenerateBean
import com.callalio.paper.bean.QuesType
import ui.paperinfo.HardTypeBean
import ui.paperinfo.PaperInfoPageBean

/**
 * Content of PaperInfoPageActivity (细目表组卷): the paper analysis as a breakdown table — one
 * header per question type, then one row per question with its knowledge points and difficulty;
 * a row's difficulty can be changed to any of [selectedQuestions] (the configured difficulty
 * grades). "生成试卷" turns every question row into a PaperInfoGenerateBean and opens
 * PaperInfoZujuanActivity with them.
 */
@Composable
fun PaperInfoPageContent(
    activity: PaperInfoPageActivity,
    pageState: SnapshotStateList<PaperInfoPageBean>,
    selectedQuestions: ArrayList<HardTypeBean>
) {
    // subjectId is read from the activity on every composition, so the screen always gets the
    // current value.
    val subjectId = activity.subjectId
    // remember keyed on pageState keeps one QuesStatisticUpdateAction across recompositions; a
    // new one is built only when a different list instance arrives.
    val onPageUpdate = remember(pageState) {
        QuesStatisticUpdateAction(pageState)
    }
    val launcher = remember(activity) { PaperInfoZujuanLauncher(activity) }
    Column(Modifier.fillMaxSize().background(Color(0xFFF7F8F9))) {
        Box(Modifier.fillMaxWidth().height(48.dp).background(Color.White), contentAlignment = Alignment.Center) {
            Text("细目表组卷", color = Color(0xFF333333), fontSize = 17.sp, fontWeight = FontWeight.Bold)
        }
        LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 15.dp)) {
            items(pageState) { page ->
                val statistic = page.data
                if (statistic == null) {
                    Text(
                        page.title ?: "",
                        Modifier.fillMaxWidth().padding(vertical = 10.dp),
                        color = Color(0xFF333333),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                } else {
                    StatisticRow(statistic, selectedQuestions, onPageUpdate)
                    Divider(color = Color(0xFFEEEEEE))
                }
            }
        }
        Box(
            Modifier.fillMaxWidth().background(Color(0xFF3081FF)).clickable {
                val beanList = ArrayList<PaperInfoGenerateBean>()
                pageState.forEach { page ->
                    // Pages without data (type headers) are skipped.
                    val data = page.data ?: return@forEach
                    // Only knowledge ids are sent, in the order they appear in the data.
                    val knowledges = ArrayList<String>()
                    data.knowledges.forEach { knowledges.add(it.id) }
                    // A null title becomes an empty string in QuesType.
                    beanList.add(PaperInfoGenerateBean(subjectId, QuesType(data.typeNo, page.title ?: ""), data.diff, knowledges))
                }
                launcher(beanList)
            }.padding(vertical = 14.dp),
            contentAlignment = Alignment.Center
        ) {
            Text("生成试卷", color = Color.White, fontSize = 16.sp)
        }
    }
}

@Composable
private fun StatisticRow(
    statistic: QuesStatistic,
    hardTypes: List<HardTypeBean>,
    onChange: (QuesStatistic, HardTypeBean) -> Unit
) {
    val menuOpen = remember { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth().background(Color.White).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text("第${statistic.quesNo}题", color = Color(0xFF333333), fontSize = 14.sp)
            Text(
                statistic.knowledges.joinToString("、") { it.name },
                Modifier.padding(top = 4.dp),
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
        }
        Box {
            Text(
                statistic.diff.name.ifEmpty { "难度" },
                Modifier.clickable { menuOpen.value = true }.padding(8.dp),
                color = Color(0xFF3081FF),
                fontSize = 14.sp
            )
            DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                hardTypes.forEach { hardType ->
                    DropdownMenuItem(onClick = {
                        menuOpen.value = false
                        onChange(statistic, hardType)
                    }) { Text(hardType.name) }
                }
            }
        }
    }
}

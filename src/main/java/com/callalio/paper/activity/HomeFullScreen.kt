package com.callalio.paper.activity

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.PagingData
import com.callalio.common.bean.kt.FilterBean
import teldetix.home.EmptyItem
import teldetix.home.FAMOUS_SCHOOL_FILTER_TYPE
import teldetix.home.PaperItem
import teldetix.home.TeldeTixHomeViewModel
import teldetix.home.loadFilter

/**
 * The famous schools' home: the filter groups (area, grade, time, paper type), the schools of the
 * area picked and the papers of the famous schools that the filters leave; a paper opens its
 * detail.
 */
@Composable
fun HomeFullScreen() {
    val viewModel: TeldeTixHomeViewModel = viewModel()
    val context = LocalContext.current
    val filters = viewModel.getFilterStatus()
    val schools by remember { viewModel.loadSchools() }.collectAsState(PagingData.empty())
    val papers by remember { viewModel.loadPapers(0, false) }.collectAsState(PagingData.empty())
    LaunchedEffect(Unit) {
        viewModel.loadFilter(viewModel.getSubjectId(), FAMOUS_SCHOOL_FILTER_TYPE)
        // The filters picked as they load (the teacher's own area first) narrow the first lists.
        viewModel.reloadSchools()
        viewModel.refreshPapers()
    }
    Column(Modifier.fillMaxSize().background(Color(0xFFF5F6F8))) {
        Box(Modifier.fillMaxWidth().height(48.dp).background(Color.White)) {
            Text(
                "返回",
                Modifier.align(Alignment.CenterStart).padding(horizontal = 16.dp).clickable { (context as? Activity)?.finish() },
                color = Color(0xFF333333),
                fontSize = 15.sp
            )
            Text("名校试卷", Modifier.align(Alignment.Center), color = Color(0xFF333333), fontSize = 17.sp, fontWeight = FontWeight.Bold)
        }
        // Each group's items; the view model keeps the area and the paper types apart from the others.
        filters.areaFilterList.take(1).forEach { group ->
            FilterRow(group) { id ->
                viewModel.selectFilter("area_id", id)
                viewModel.reloadSchools()
            }
        }
        filters.normalFilterList.forEach { group -> FilterRow(group) { id -> viewModel.selectFilter(group.id, id) } }
        filters.typesList.take(1).forEach { group -> FilterRow(group) { id -> viewModel.selectFilter("type_group_id", id) } }
        Row(Modifier.fillMaxWidth().background(Color.White).horizontalScroll(rememberScrollState()).padding(vertical = 8.dp)) {
            schools.items.forEach { school ->
                // A school opens its own page, as the first commit's school item does.
                Column(Modifier.clickable { FamousSchoolHomeActivity.start(context, school.id.toInt(), school.name) }.padding(horizontal = 12.dp)) {
                    Text(school.shortName.ifEmpty { school.name }, color = Color(0xFF333333), fontSize = 14.sp)
                    Text("试卷" + school.totalPaperCount, color = Color(0xFF999999), fontSize = 12.sp)
                }
            }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            items(papers.items) { paper -> PaperItem(paper, null, viewModel) }
            if (papers.items.isEmpty()) {
                item { EmptyItem() }
            }
        }
    }
}

@Composable
private fun FilterRow(group: FilterBean, onPick: (String) -> Unit) {
    Row(Modifier.fillMaxWidth().background(Color.White).horizontalScroll(rememberScrollState())) {
        group.items.forEach { item ->
            Text(
                item.name,
                Modifier.clickable { onPick(item.id) }.padding(horizontal = 10.dp, vertical = 8.dp),
                color = if (item.selected) Color(0xFF3081FF) else Color(0xFF666666),
                fontSize = 13.sp
            )
        }
    }
}

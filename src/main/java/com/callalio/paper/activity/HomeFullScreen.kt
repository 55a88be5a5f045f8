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
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.callalio.common.bean.kt.FilterBean
import teldetix.home.EmptyItem
import teldetix.home.FAMOUS_SCHOOL_FILTER_TYPE
import teldetix.home.PaperList
import teldetix.home.SchoolList
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.paging.compose.collectAsLazyPagingItems
import teldetix.home.TeldeTixHomeViewModel
import teldetix.home.loadFilter

/**
 * The famous schools' home: the filter groups (area, grade, time, paper type) above the first
 * commit's school list and paper list (TeldeTixHomeView's SchoolList and PaperList).
 */
@Composable
fun HomeFullScreen() {
    val viewModel: TeldeTixHomeViewModel = viewModel()
    val context = LocalContext.current
    val filters = viewModel.getFilterStatus()
    val schools = remember { viewModel.loadSchools() }.collectAsLazyPagingItems()
    val papers = remember { viewModel.loadPapers(0, false) }.collectAsLazyPagingItems()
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
        // The schools of the area picked (a school opens its own page) and the papers the filters leave.
        Box(Modifier.fillMaxWidth().weight(1f)) {
            SchoolList(rememberLazyListState(), viewModel, schools)
        }
        if (papers.itemCount == 0) {
            EmptyItem()
        }
        Box(Modifier.fillMaxWidth().weight(1f)) {
            PaperList(rememberLazyListState(), viewModel, papers)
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

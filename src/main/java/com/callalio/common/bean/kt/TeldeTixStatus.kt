/*
 * Holds Compose snapshot state for two paged lists, papers and schools, plus a question list, so
 * composables that read these fields recompose when they change. Each paged list has its own page
 * index starting at 1 and its own loading, loading-more and finished flags; isLoading starts true
 * while schoolIsLoading starts false.
 */
package com.callalio.common.bean.kt

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.PaperDetailResponse

/**
 * Default values are evaluated on each construction, so every instance gets its own state holders,
 * but copy() shares them with the original. The list fields default to SnapshotStateList but are
 * typed as read-only List.
 */
data class TeldeTixStatus(
    val paperList: List<PaperDetailResponse> = SnapshotStateList(),
    val isLoading: MutableState<Boolean> = mutableStateOf(true),
    val loadingMore: MutableState<Boolean> = mutableStateOf(false),
    val dataError: MutableState<String> = mutableStateOf(""),
    val pageIndex: MutableState<Int> = mutableStateOf(1),
    val quesList: List<CalraRioBean> = SnapshotStateList(),
    val newestPaperListBean: MutableState<PageBean<PaperDetailResponse>?> = mutableStateOf(null),
    val newestSchoolListBean: MutableState<PageBean<FamousSchoolBean>?> = mutableStateOf(null),
    val finished: MutableState<Boolean> = mutableStateOf(false),
    val successToastWithIcon: MutableState<String> = mutableStateOf(""),
    val schoolList: List<FamousSchoolBean> = SnapshotStateList(),
    val schoolPageIndex: MutableState<Int> = mutableStateOf(1),
    val schoolIsLoading: MutableState<Boolean> = mutableStateOf(false),
    val schoolLoadingMore: MutableState<Boolean> = mutableStateOf(false),
    var schoolFinished: MutableState<Boolean> = mutableStateOf(false),
    val paperPage: List<PageBean<PaperDetailResponse>> = SnapshotStateList(),
    val paperReadList: List<String> = SnapshotStateList(),
)

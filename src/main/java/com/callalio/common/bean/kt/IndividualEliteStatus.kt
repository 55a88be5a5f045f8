package com.callalio.common.bean.kt

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.callalio.common.bean.IndividualEliteBean
import com.callalio.common.bean.PageBean

/**
 * Each field is a Compose state holder, so copy() shares these holders rather than duplicating
 * them. eliteList is a SnapshotStateList; pageIndex starts at 1.
 */
data class IndividualEliteStatus(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val loadingMore: MutableState<Boolean> = mutableStateOf(false),
    val dataError: MutableState<String> = mutableStateOf(""),
    val pageIndex: MutableState<Int> = mutableStateOf(1),
    val eliteList: SnapshotStateList<IndividualEliteBean> = SnapshotStateList(),
    val newestEliteListBean: MutableState<PageBean<IndividualEliteBean>?> = mutableStateOf(null),
    val finished: MutableState<Boolean> = mutableStateOf(false),
    val successToastWithIcon: MutableState<String> = mutableStateOf(""),
    val failedToastWithIcon: MutableState<String> = mutableStateOf(""),
)

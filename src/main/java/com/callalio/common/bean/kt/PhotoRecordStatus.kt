package com.callalio.common.bean.kt

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.callalio.common.bean.PageBean

/**
 * 照片记录状态
 */
data class PhotoRecordStatus(
    val recordList: MutableList<PhotoRecordBean> = mutableStateListOf(),
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val loadingMore: MutableState<Boolean> = mutableStateOf(false),
    val dataError: MutableState<String> = mutableStateOf(""),
    val pageIndex: MutableState<Int> = mutableStateOf(1),
    val newestRecordListBean: MutableState<PageBean<PhotoRecordBean>?> = mutableStateOf(null),
    val finished: MutableState<Boolean> = mutableStateOf(false),
    val successToastWithIcon: MutableState<String> = mutableStateOf(""),

    )

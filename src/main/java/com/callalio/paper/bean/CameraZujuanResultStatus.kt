/*
 * Groups Compose snapshot state so that composables reading these lists or values recompose when
 * they change.
 */
package com.callalio.paper.bean

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.QuestionDetail

/**
 * Each default builds a new state holder for each instance. The generated copy() reuses the same
 * holders, so a copy and its source share and mutate the same lists and values.
 */
data class CameraZujuanResultStatus(
    val quesList: SnapshotStateList<Question> = SnapshotStateList(),
    val showDetailList: SnapshotStateList<Int> = SnapshotStateList(),
    val detailList: SnapshotStateList<QuestionDetail> = SnapshotStateList(),
    val basketSet: SnapshotStateList<Int> = SnapshotStateList(),
    val successToastWithIcon: MutableState<String> = mutableStateOf(""),
    val dataError: MutableState<String> = mutableStateOf(""),
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
)

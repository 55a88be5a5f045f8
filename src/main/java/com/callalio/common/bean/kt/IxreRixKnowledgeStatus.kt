/*
 * Holds Compose state for knowledge point picking: the full list, the checked subset, a loading
 * flag and an initial id, all observable for recomposition.
 */
package com.callalio.common.bean.kt

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

data class IxreRixKnowledgeStatus(
    val knowledgeList: MutableList<ChapterBean> = mutableStateListOf(),
    val checkedKnowledgeList: MutableList<ChapterBean> = mutableStateListOf(),
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val initKnowledgeId: MutableState<String> = mutableStateOf("")
)

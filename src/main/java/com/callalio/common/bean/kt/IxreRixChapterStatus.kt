/*
 * Holds Compose state for picking a textbook version, a textbook and its chapters; the lists are
 * snapshot state lists and the rest are MutableState holders, so writes trigger recomposition.
 */
package com.callalio.common.bean.kt

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

/**
 * Each instance gets fresh holders by default, but copy() shares the same holders, so writes
 * through a copy reach the original.
 */
data class IxreRixChapterStatus(
    val textBookVersionList: MutableList<TextBookVersionBean> = mutableStateListOf(),
    val selectedVersion: MutableState<String> = mutableStateOf(""),
    val textbookList: MutableList<TextBookBean> = mutableStateListOf(),
    val selectedTextBook: MutableState<String> = mutableStateOf(""),
    val cacheSelectedVersion: MutableState<String> = mutableStateOf(""),
    val cacheSelectedTextBook: MutableState<String> = mutableStateOf(""),
    val chapterList: MutableList<ChapterBean> = mutableStateListOf(),
    val checkedChapterList: MutableList<ChapterBean> = mutableStateListOf(),
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
)

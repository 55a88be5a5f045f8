/*
 * Holds state for choosing knowledge points; its defaults are Compose snapshot lists and mutable
 * states, so composables that read them recompose when their contents change.
 */
package app.calrario

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.callalio.common.bean.kt.ChapterBean

/**
 * The data class copy() reuses the same list and state objects, so changes made through a copy
 * also show in the original.
 */
data class IndividualKnowledgeStatus(
    val knowledgeList: List<ChapterBean> = SnapshotStateList(),
    val checkedKnowledgeList: List<ChapterBean> = SnapshotStateList(),
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val initKnowledgeId: MutableState<String> = mutableStateOf(""),
    // every knowledge point loaded, below whichever parent
    val allChapters: MutableList<ChapterBean> = SnapshotStateList(),
)

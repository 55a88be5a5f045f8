/*
 * Holds Compose state for picking a textbook version, a textbook and its chapters, plus a loading
 * flag; writes to these lists and values trigger recomposition of any UI reading them. The cache
 * fields keep a version and textbook ID apart from the live selection.
 */
package app.calrario

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.TextBookBean
import com.callalio.common.bean.kt.TextBookVersionBean

/**
 * Being a data class, copy() is shallow, so a copy shares these same lists and state holders.
 */
data class IndividualChapterStatus(
    val textBookVersionList: MutableList<TextBookVersionBean> = mutableStateListOf(),  // 全部版本
    val selectedVersion: MutableState<String> = mutableStateOf(""),  // 选中的版本
    val textbookList: MutableList<TextBookBean> = mutableStateListOf(),  // 教材目录列表
    val selectedTextBook: MutableState<String> = mutableStateOf(""), //选中的教材ID
    val cacheSelectedVersion: MutableState<String> = mutableStateOf(""),  // 缓存选中的版本
    val cacheSelectedTextBook: MutableState<String> = mutableStateOf(""),  // 缓存选中的教材id
    val chapterList: MutableList<ChapterBean> = mutableStateListOf(),  // 单元列表（表现为树结构）
    val checkedChapterList: MutableList<ChapterBean> = mutableStateListOf(),  // 单元列表（展开列表，有全选和空列表）
    val isLoading: MutableState<Boolean> = mutableStateOf(false),  // 启动加载动画
)

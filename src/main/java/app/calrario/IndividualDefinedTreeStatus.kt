package app.calrario

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.callalio.common.bean.kt.ChapterBean

// 自定义树相关状态
data class IndividualDefinedTreeStatus(
    val definedTreeList: MutableList<ChapterBean> = mutableStateListOf(), // 自定义树列表
    val bottomDefinedTreeList: MutableList<ChapterBean> = mutableStateListOf(), // 底部弹窗树列表
    val bottomCheckDefinedTreeList: MutableList<ChapterBean> = mutableStateListOf(), // 底部选中树列表
    val checkedDefinedTreeList: MutableList<ChapterBean> = mutableStateListOf(), // 右侧展示树列表
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val initDefinedTreeId: MutableState<String> = mutableStateOf(""),  // 用来存自定义树初始树节点id
)

package app.ixrerix

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.paper.bean.QuesTypeSettingBean
import com.callalio.paper.bean.IxreRixChooseBean
import com.callalio.paper.bean.IxreRixConfigBean

/**
 * Lists are snapshot state, so adds and removes trigger recomposition; chapterTabIndex is a plain
 * var, so changing it alone does not. copy() shares the same list and state instances.
 */
data class IxreRixHomeStatus(
    val chapterShowList: MutableList<ChapterBean> = mutableStateListOf(),
    var chapterTabIndex: Int = 0,
    val quesTypeList: MutableList<QuesTypeSettingBean> = mutableStateListOf(),
    val formerYears: MutableList<IxreRixChooseBean> = mutableStateListOf(),
    val hardType: MutableState<Int> = mutableStateOf(1),
    val hardList: MutableList<IxreRixChooseBean> = mutableStateListOf(),
    val config: MutableState<IxreRixConfigBean> = mutableStateOf(IxreRixConfigBean()),
    val dataError: MutableState<String> = mutableStateOf(""),
    val areaList: MutableList<FilterItemBean> = mutableStateListOf(),
    val selectedArea: MutableState<FilterItemBean?> = mutableStateOf(null),
    val areaText: MutableState<String> = mutableStateOf("全部地区"),
)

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
) {
    // The pieces of the smart paper's home read this state under other names: the scope, the
    // question types with their counts, the config and its scenes, the paper difficulty
    // (choice 1 or 2, the step), the difficulty grades, the area filter and the error.
    val selectedChapters get() = chapterShowList
    val selectedQuesTypes get() = quesTypeList
    val settings get() = quesTypeList
    val quesConfigs get() = quesTypeList
    val quesTypes get() = quesTypeList
    val configState get() = config
    val ixreRixConfig get() = config
    val tabState get() = hardType
    val step get() = hardType
    val paperDiffs get() = hardList
    val items get() = hardList
    val errorMessage get() = dataError
    val filterItems get() = areaList
    val selectedFilterItem get() = selectedArea
    val selectedFilter get() = selectedArea
    val selectedFilterName get() = areaText
    val displayName get() = areaText
    val titleState get() = areaText
}

/*
 * Holds the observable state of the paper-building home page as snapshot lists and mutable states
 * that composables read and the view model changes. Many getters below return the very same list
 * or state object under another name, so a write through any one name shows through all of them.
 * As a data class, its copy and equals cover only the constructor properties. A copy shares the
 * same list and state objects, and chapterId, declared in the body, is left out of copy, equals
 * and toString.
 */
package ui.paperinfo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.paper.bean.QuesTypeSettingBean
import com.callalio.paper.bean.IxreRixChooseBean
import com.callalio.paper.bean.IxreRixConfigBean

/**
 * 组卷首页状态
 */
data class PaperInfoHomeStatus(
    //章节显示列表
    val chapterShowList: MutableList<ChapterBean> = SnapshotStateList(),
    //章节tab的索引
    var chapterTabIndex: Int = 0,
    //题型设置列表
    val quesTypeList: MutableList<QuesTypeSettingBean> = SnapshotStateList(),
    //试卷标题
    val paperTitle: MutableState<String> = mutableStateOf(""),
    //选择推荐方式
    val choosePreference: MutableState<Int> = mutableStateOf(1),
    //难度列表
    val hardList: MutableList<IxreRixChooseBean> = SnapshotStateList(),
    val config: MutableState<IxreRixConfigBean> = mutableStateOf(IxreRixConfigBean()),
    //数据错误
    val dataError: MutableState<String> = mutableStateOf(""),
    //地区列表
    val areaList: MutableList<FilterItemBean> = SnapshotStateList(),
    //优先地区
    val selectedArea: MutableState<FilterItemBean?> = mutableStateOf(null),
    val areaText: MutableState<String> = mutableStateOf("全部地区")
) {
    // The pieces of the page read these under other names.
    val chapters: MutableList<ChapterBean> get() = chapterShowList
    /**
     * This view is read-only, so the tab index can be changed only through chapterTabIndex, and
     * each read returns its current value.
     */
    val chapterMode: Int get() = chapterTabIndex
    val quesTypes: MutableList<QuesTypeSettingBean> get() = quesTypeList
    val questionTypes: MutableList<QuesTypeSettingBean> get() = quesTypeList
    val ixreRixConfig: MutableState<IxreRixConfigBean> get() = config
    val paperInfoState: MutableState<IxreRixConfigBean> get() = config
    val paperName: MutableState<String> get() = paperTitle
    val titleState: MutableState<String> get() = paperTitle
    /**
     * This is the same state object as choosePreference, whose values 0, 1 and 2 select the three
     * options on the home card; it starts at 1.
     */
    val difficulty: MutableState<Int> get() = choosePreference
    val areaItems: MutableList<FilterItemBean> get() = areaList
    val selectedItem: MutableState<FilterItemBean?> get() = selectedArea
    val selectedName: MutableState<String> get() = areaText
    /**
     * Both names refer to one state, which starts as an empty string.
     */
    val toastMessage: MutableState<String> get() = dataError
    val selected: MutableState<FilterItemBean?> get() = selectedArea
    val filterItems: MutableList<FilterItemBean> get() = areaList
    //章节id
    val chapterId: MutableState<String> = mutableStateOf("")
}

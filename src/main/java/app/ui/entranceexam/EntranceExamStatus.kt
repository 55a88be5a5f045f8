/*
 * Keeps the entrance-exam screen's state in Compose snapshot holders, so writes to the exam type,
 * error text, filter lists or paper map recompose whatever reads them.
 */
package app.ui.entranceexam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.main.bean.GaoKaoPageBean

/**
 * In loadPageData, entranceType 0 selects the zhongKaoPapers request. paperBeanList is keyed by
 * year filter id.
 */
data class EntranceExamStatus(
    val entranceType: MutableState<Int> = mutableStateOf(0),
    val dataError: MutableState<String> = mutableStateOf(""),
    val areaFilter: MutableList<FilterItemBean> = mutableStateListOf(),
    val yearFilter: MutableList<FilterItemBean> = mutableStateListOf(),
    val paperBeanList: MutableMap<String,MutableList<GaoKaoPageBean>> = mutableStateMapOf(),
)

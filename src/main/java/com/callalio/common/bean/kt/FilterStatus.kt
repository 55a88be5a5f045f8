/*
 * Keeps the state of a question filter panel as Compose snapshot state, so composables that read
 * any field recompose when it changes. The option lists are filled into snapshot state lists, and
 * each choice is held in a MutableState. Selections start empty: null for the bean choices and ""
 * for the version and textbook names. The expanded filter index, the knowledge/chapter tab and its
 * title, the chapter-tree flag and the homework id and name are kept alongside them.
 */
package com.callalio.common.bean.kt

import androidx.compose.runtime.MutableState

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf

/**
 * As a data class, copy() passes along the same state objects, so a copy and its source share and
 * update one set of values; filterExpandIndex starts at -1, which is not a valid list index.
 */
data class FilterStatus(
    val filterExpandIndex: MutableState<Int> = mutableStateOf(-1),// 展开的筛选类型
    val normalFilterList: MutableList<FilterBean> = mutableStateListOf(),// 常规的筛选列表
    val moreFilterList: MutableList<FilterBean> = mutableStateListOf(),// 更多的筛选列表
    val quesTypeList: MutableList<FilterBean> = mutableStateListOf(),// 题目类型
    val selectedQuesType: MutableState<FilterItemBean?> = mutableStateOf(null),// 选中的题目类型
    val selectedTime: MutableState<FilterItemBean?> = mutableStateOf(null),// 选中的时间
    val selectedScorePercent: MutableState<FilterItemBean?> = mutableStateOf(null),// 选中的得分率
    val subjectsList: MutableList<SubjectsBean> = mutableStateListOf(),//总学段列表
    val selectedClass: MutableState<FilterItemBean?> = mutableStateOf(null),// 选中的班级
    val selectedStage: MutableState<SubjectsBean?> = mutableStateOf(null),// 选中的学段
    val selectedSubject: MutableState<SubjectBean?> = mutableStateOf(null),// 选中的学科
    /**
     * 是否展示章节树
     * */
    val showChapterTree: MutableState<Boolean> = mutableStateOf(true),
    val knowledgeChapterTitle: MutableState<String> = mutableStateOf("知识点/章节"),// 选择知识点、章节标题
    val knowledgeChapterTabPosition: MutableState<Int> = mutableStateOf(0),// 知识点、章节选项卡位置
    val textBookVersionList: MutableList<TextBookVersionBean> = mutableStateListOf(),//所有教材版本列表
    val selectedVersion: MutableState<String> = mutableStateOf(""),// 选中的教材版本
    val textbookList: MutableList<TextBookBean> = mutableStateListOf(),//所有教材列表
    val selectedTextBook: MutableState<String> = mutableStateOf(""),// 选中的教材
    val chapterList: MutableList<WrongQuesChapterBean> = mutableStateListOf(),//所有章节列表
    val selectedChapter: MutableState<WrongQuesChapterBean?> = mutableStateOf(null),// 选中的章节
    val selectedKnowledge: MutableState<WrongQuesChapterBean?> = mutableStateOf(null),// 选中的知识点
    val knowledgeList: MutableList<WrongQuesChapterBean> = mutableStateListOf(),//所有知识点列表
    val homeworkId: MutableState<String?> = mutableStateOf(null),
    val homeworkName: MutableState<String?> = mutableStateOf(null),
)

package com.callalio.common.bean.kt

import androidx.compose.runtime.MutableState

import OooO0o0.OooOOO_2
import OoooO0O.o00O00O_2

/**
 * Each default is evaluated per construction, so every new FilterStatus gets its own holders, with
 * the expanded index at -1, showChapterTree true, the tab position 0, and the title "知识点/章节".
 * copy() is shallow, so a copy shares the original's holder objects and lists; changing a value
 * through one holder is seen by both instances.
 */
data class FilterStatus(
    val filterExpandIndex: MutableState<Int> = OooOOO_2.OooOOo(-1),// 展开的筛选类型
    val normalFilterList: List<FilterBean> = o00O00O_2(),// 常规的筛选列表
    val moreFilterList: List<FilterBean> = o00O00O_2(),// 更多的筛选列表
    val quesTypeList: List<FilterBean> = o00O00O_2(),// 题目类型
    val selectedQuesType: MutableState<FilterItemBean?> = OooOOO_2.OooOOo(null),// 选中的题目类型
    val selectedTime: MutableState<FilterItemBean?> = OooOOO_2.OooOOo(null),// 选中的时间
    val selectedScorePercent: MutableState<FilterItemBean?> = OooOOO_2.OooOOo(null),// 选中的得分率
    val subjectsList: List<SubjectsBean> = o00O00O_2(),//总学段列表
    val selectedClass: MutableState<FilterItemBean?> = OooOOO_2.OooOOo(null),// 选中的班级
    val selectedStage: MutableState<SubjectsBean?> = OooOOO_2.OooOOo(null),// 选中的学段
    val selectedSubject: MutableState<SubjectBean?> = OooOOO_2.OooOOo(null),// 选中的学科
    /**
     * 是否展示章节树
     * */
    val showChapterTree: MutableState<Boolean> = OooOOO_2.OooOOo(true),
    val knowledgeChapterTitle: MutableState<String> = OooOOO_2.OooOOo("知识点/章节"),// 选择知识点、章节标题
    val knowledgeChapterTabPosition: MutableState<Int> = OooOOO_2.OooOOo(0),// 知识点、章节选项卡位置
    val textBookVersionList: List<TextBookVersionBean> = o00O00O_2(),//所有教材版本列表
    val selectedVersion: MutableState<String> = OooOOO_2.OooOOo(""),// 选中的教材版本
    val textbookList: List<TextBookBean> = o00O00O_2(),//所有教材列表
    val selectedTextBook: MutableState<String> = OooOOO_2.OooOOo(""),// 选中的教材
    val chapterList: List<WrongQuesChapterBean> = o00O00O_2(),//所有章节列表
    val selectedChapter: MutableState<WrongQuesChapterBean?> = OooOOO_2.OooOOo(null),// 选中的章节
    val selectedKnowledge: MutableState<WrongQuesChapterBean?> = OooOOO_2.OooOOo(null),// 选中的知识点
    val knowledgeList: List<WrongQuesChapterBean> = o00O00O_2(),//所有知识点列表
    val homeworkId: MutableState<String?> = OooOOO_2.OooOOo(null),
    val homeworkName: MutableState<String?> = OooOOO_2.OooOOo(null),
)

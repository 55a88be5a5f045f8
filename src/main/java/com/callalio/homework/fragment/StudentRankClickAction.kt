/*
 * Used as a click callback on the score ranking: it opens the answer detail screen for the clicked
 * student, passing the whole ranking list along.
 */
package com.callalio.homework.fragment

import com.callalio.homework.activity.HomeworkAnswerDetailActivity
import com.callalio.homework.bean.StuScoreRankBean

class StudentRankClickAction(private val fragment: HomeworkStatisticsFragment) : (Any?, Any?) -> Unit {
    override fun invoke(item: Any?, list: Any?) {
        // The caller must pass a StuScoreRankBean and an ArrayList, or these casts throw; any
        // missing ids become empty strings.
        item as StuScoreRankBean
        list as ArrayList<*>
        fragment.mActivity?.let{
            HomeworkAnswerDetailActivity.start(
                it, fragment.homeworkId ?: "",
                fragment.classId ?: "",
                item.studentNo ?: "",
                list as ArrayList<StuScoreRankBean>,
                fragment.homeworkName ?: ""
            )
        }
    }
}

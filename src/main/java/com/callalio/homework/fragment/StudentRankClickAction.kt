package com.callalio.homework.fragment

import com.callalio.homework.activity.HomeworkAnswerDetailActivity
import com.callalio.homework.bean.StuScoreRankBean

/**
 * Missing ids fall back to empty strings, and nothing opens without an activity.
 */
class StudentRankClickAction(private val fragment: HomeworkStatisticsFragment) : (StuScoreRankBean, ArrayList<StuScoreRankBean>) -> Unit {
    override fun invoke(item: StuScoreRankBean, list: ArrayList<StuScoreRankBean>) {
        fragment.activity?.let{
            HomeworkAnswerDetailActivity.start(
                it, fragment.homeworkId ?: "",
                fragment.classId ?: "",
                item.studentNo ?: "",
                list,
                fragment.homeworkName
            )
        }
    }
}

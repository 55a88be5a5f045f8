/*
 * Swaps two question sections of ZujuanCenterFragment, given as section positions, by rewriting
 * sortId values and re-sorting questions. It relies on sectionIndexes holding each header's list
 * index in order, and on sortId equalling each question's index. Afterwards it rebuilds
 * sectionIndexes and each header's sectionNumber from the new order.
 */
package app.fragment.handlers

import com.callalio.main.fragment.ZujuanCenterFragment
import kotlin.math.max
import kotlin.math.min
import toast.ToastUtil2

class SectionSwapAction(
    private val fragment: ZujuanCenterFragment,
) : Function2<Int, Int, Unit> {

    /**
     * 交换两个题型区域的位置。
     * @param from 移动起源的 position。
     * @param to 移动目标的 position。
     */
    override fun invoke(from: Int, to: Int) {
        if (from == to) {
            return // 如果位置未改变，则不执行任何操作
        }

        val totalSections = fragment.sectionIndexes.size
        // from and to are section positions, not question indexes, so each must be below the
        // number of section headers.
        if (from !in 0 until totalSections || to !in 0 until totalSections) {
            ToastUtil2.show("无效的起始或结束位置")
            return
        }

        // 取较小和较大的位置
        val startPos = min(from, to)
        val endPos = max(from, to)

        try {
            // 获取需要交换的两个区域的数据范围
            val startPosInQuestions = fragment.sectionIndexes[startPos]
            // One is subtracted from getSectionEnd to get the inclusive last index used by the
            // loops below.
            val startPosInQuestionsEnd = fragment.getSectionEnd(startPosInQuestions) - 1
            val endPosInQuestions = fragment.sectionIndexes[endPos]
            val endPosInQuestionsEnd = fragment.getSectionEnd(endPosInQuestions) - 1

            // 后一个区域的题目顺序ID移到前一个区域的起点
            var idx1 = 0
            // Example: section A spans 0..1 and section B spans 2..4. B gets sortIds 0, 1, 2,
            // nothing lies between them, and A gets 0+3 and 1+3, so B now comes before A.
            for (i in endPosInQuestions..endPosInQuestionsEnd) {
                fragment.questions[i].sortId = startPosInQuestions + idx1
                idx1++
            }

            // 中间区域的题目顺序ID按两个区域的长度差平移
            for (i in startPosInQuestionsEnd + 1..<endPosInQuestions) {
                // The middle shifts by the later section's length minus the earlier one's, so with
                // lengths 2 and 1 it moves back by 1.
                fragment.questions[i].sortId += (endPosInQuestionsEnd - endPosInQuestions) -
                    (startPosInQuestionsEnd - startPosInQuestions)
            }

            // 前一个区域的题目顺序ID后移到后一个区域的终点
            for (i in startPosInQuestions..<startPosInQuestionsEnd + 1) {
                // Adding endPosInQuestionsEnd minus startPosInQuestionsEnd places the earlier
                // section's last question at the later section's old end index.
                fragment.questions[i].sortId =
                    (endPosInQuestionsEnd - startPosInQuestionsEnd) + fragment.questions[i].sortId
            }

            // 按题目的sortId重新排序成组
            if (fragment.questions.size > 1) {
                fragment.questions.sortWith(SortIdComparator())
            }

            // Headers are renumbered 0, 1, 2 from the top.
            fragment.sectionIndexes.clear()
            var qtIdx = 0
            fragment.questions.forEachIndexed { index,value ->
                if (value.isSection) {
                    value.sectionNumber = qtIdx
                    fragment.sectionIndexes.add(index)
                    qtIdx++
                }
            }
        } catch (e: Exception) {
            // Any exception is only printed, and sortIds already rewritten keep their new values.
            println("An error occurred during section swap: ${e.message}")
        }
    }
}

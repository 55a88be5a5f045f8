/*
 * Orders questions by ascending sortId; SectionSwapAction sorts the question list with it.
 */
package app.fragment.handlers

import com.callalio.common.bean.Question

class SortIdComparator : Comparator<Question> {
    override fun compare(o1: Question, o2: Question): Int {
        return compareValues(o1.sortId, o2.sortId)
    }
}

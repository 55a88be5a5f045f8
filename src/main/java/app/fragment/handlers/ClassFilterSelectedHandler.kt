/*
 * Applies a class filter choice to HomeworkFragment: it stores the class and type, labels the
 * filter view, keeps the class list, reloads homework from page 1 and saves the class id under
 * CLASS_ID_FILTER.
 */
package app.fragment.handlers

import androidx.appcompat.widget.AppCompatTextView
import app.util8.PrefsHelper
import com.callalio.common.bean.ClassBean
import com.callalio.main.R
import com.callalio.main.fragment.HomeworkFragment

class ClassFilterSelectedHandler(private val fragment: HomeworkFragment) :
    Function3<String, ClassBean, List<ClassBean>, Unit> {
    override fun invoke(type: String, clazz: ClassBean, list: List<ClassBean>) {
        fragment.selectedClass = clazz
        fragment.keyword = type
        (fragment.findCachedViewById(R.id.tv_sub_filter) as AppCompatTextView).text =
            if (fragment.selectedClass?.classId == -1) {
                when (type) {
                    "AUTO" -> "系统班级"
                    "MANUAL" -> "自建班级"
                    else -> fragment.getString(R.string.str_juniorhigh)
                }
            } else {
                fragment.selectedClass?.className
            }
        fragment.classList = list
        // The page resets to 1 before loading, so the list restarts under the new filter.
        fragment.pageNumber = 1
        fragment.loadHomeworkList()
        PrefsHelper.putString2("CLASS_ID_FILTER", clazz.classId.toString())
    }
}

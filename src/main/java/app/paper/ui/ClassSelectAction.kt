package app.paper.ui

import androidx.appcompat.widget.AppCompatTextView
import com.callalio.common.bean.ClassBean
import com.callalio.paper.R
import com.callalio.paper.activity.StudentAnalysisActivity

/**
 * Class picked in the analysis screen's class popup: it becomes selectedClass, its name goes into
 * the class label and the analysis reloads. The popup's 确定 hands no class: the pick is then the
 * stage's class that the popup left marked on the screen's own class objects, and with none the
 * label shows 全部班级 (every class). The type id and the class list are not used here.
 */
class ClassSelectAction(private val activity: StudentAnalysisActivity) : (String?, ClassBean?, List<ClassBean>?) -> Unit {
    override fun invoke(type: String?, clazz: ClassBean?, classes: List<ClassBean>?) {
        activity.selectedClass = clazz ?: activity.homeworkFilter?.classCondition?.firstOrNull {
            it.isSelected && it.eduId == activity.stageCondition?.eduId
        }
        (activity.getCachedView(R.id.tv_class) as? AppCompatTextView)?.text =
            activity.selectedClass?.className ?: activity.getString(R.string.pg_analysis_btn_1)
        activity.loadObleDex()
    }
}

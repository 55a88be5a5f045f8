package app.paper.ui

import androidx.appcompat.widget.AppCompatTextView
import com.callalio.common.bean.ClassBean
import com.callalio.paper.R
import com.callalio.paper.activity.StudentAnalysisActivity

/**
 * Class picked in the analysis screen's class popup: it becomes selectedClass, its name goes into
 * the class label and the analysis reloads. The type id and the class list are not used here.
 */
class ClassSelectAction(private val activity: StudentAnalysisActivity) : (String?, ClassBean?, List<ClassBean>?) -> Unit {
    override fun invoke(type: String?, clazz: ClassBean?, classes: List<ClassBean>?) {
        activity.selectedClass = clazz
        (activity.getCachedView(R.id.tv_class) as? AppCompatTextView)?.text = clazz?.className
        activity.loadObleDex()
    }
}

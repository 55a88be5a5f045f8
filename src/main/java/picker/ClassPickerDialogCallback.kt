package picker

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.callalio.common.bean.ClassBean
import com.callalio.homework.R
import com.callalio.homework.activity.PublishOnlineHomeworkActivity
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView

/**
 * The publish page's class picker: each grade's name, then its classes, each ticked on or off
 * (the class's isSelected, as the homework publish page's class grid keeps it).
 */
class ClassPickerDialogCallback(
    private val gradeNames: List<String?>,
    private val activity: PublishOnlineHomeworkActivity,
    private val classesByGrade: Map<String?, List<ClassBean>>
) : OnBindView<BottomDialog>(R.layout.dialog_class_picker) {
    override fun onBind(dialog: BottomDialog, v: View) {
        val container = v.findViewById<LinearLayout>(R.id.llClassPicker)
        container.removeAllViews()
        gradeNames.forEach { grade ->
            container.addView(TextView(activity).apply { text = grade })
            classesByGrade[grade].orEmpty().forEach { classBean ->
                container.addView(CheckBox(activity).apply {
                    text = classBean.className
                    isChecked = classBean.isSelected
                    setOnCheckedChangeListener { _, checked -> classBean.isSelected = checked }
                })
            }
        }
    }
}

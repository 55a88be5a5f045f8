package adapter

import app.ui.adapter.SubjectBeanAdapter
import com.callalio.common.bean.SubjectsResponse

/** The subject grid of main's SwitchSubjectDialog: SubjectBeanAdapter's rows; a tap hands its position to onItemClickListener. */
class SubjectAdapter(subjects: MutableList<SubjectsResponse.SubjectsBean>) : SubjectBeanAdapter(subjects) {
    @get:JvmName("getPositionClickListener") @set:JvmName("setPositionClickListener")
    var onItemClickListener: ((Int) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position -> onItemClickListener?.invoke(position) }
    }
}

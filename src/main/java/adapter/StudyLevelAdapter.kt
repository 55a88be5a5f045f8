package adapter

import app.ui.adapter.StageVersionAdapter
import com.callalio.common.bean.SubjectsResponse

/** The stage grid of main's SwitchSubjectDialog: StageVersionAdapter's rows; a tap hands its position to onItemClickListener. */
class StudyLevelAdapter(levels: MutableList<SubjectsResponse>, type: Int) : StageVersionAdapter(levels, type) {
    @get:JvmName("getPositionClickListener") @set:JvmName("setPositionClickListener")
    var onItemClickListener: ((Int) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position -> onItemClickListener?.invoke(position) }
    }
}

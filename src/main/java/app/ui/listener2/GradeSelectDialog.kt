/*
 * Builds a bottom dialog for choosing a stage and a grade, each shown in a three-column grid
 * through TextChoiceAdapter. The stage grid marks the stage whose eduId equals stageId, and the
 * grade grid lists that stage's grades and marks selectedGrade. updateGrades rebuilds the grade
 * grid from the current stageId, and mode picks the title and button texts.
 */
package app.ui.listener2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.TextChoiceAdapter
import app.ui.click.DismissClickListener
import app.ui.click.EyesModeBindView
import app.ui.click.ItemClickListener
import app.ui.click.MultiClickListener
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.bean.GradeBean
import com.callalio.common.bean.StageGradeBean
import com.callalio.common.view.CleanEditText

class GradeSelectDialog(
    @JvmField
    val stageGrades: ArrayList<StageGradeBean>,
    @JvmField
    var stageId: String,
    val gradeId: String?,
    val className: String?,
    val mode: Int,
    val onConfirm: (String, String, String, String) -> Unit
) : EyesModeBindView<BottomDialog>(R.layout.dialog_set_class_layout) {
    /** The dialog itself, whose onConfirm the confirm tap calls as listener.onConfirm. */
    val listener get() = this
    /**
     * Recomputed from gradeId on each updateGrades call; it is null when the current stage has no
     * grade with that id.
     */
    var selectedGrade: GradeBean? = null
    lateinit var gradeAdapter: TextChoiceAdapter<GradeBean>

    /**
     * gradeAdapter must be set first because it is lateinit, and onBind assigns it before the
     * first call. For example, with stageId "2" and stages "1" and "2", the grades of stage "2"
     * are copied and shown, and the grade whose id equals gradeId becomes selectedGrade. An
     * unmatched stageId leaves grades null.
     */
    fun updateGrades() {
        val selectedStageGrade = stageGrades.firstOrNull { it.eduId == stageId }
        val grades = selectedStageGrade?.grades?.let { it.toMutableList() }
        selectedGrade = grades?.firstOrNull { it.id == gradeId }
        gradeAdapter.setList(grades)
        gradeAdapter.setOnItemClickListener(ItemClickListener(this, grades, 2))
    }

    override fun onBind(dialog: BottomDialog, view: View) {
        val dialogX = dialog
        val stageGradeRecycler = view.findViewById<RecyclerView>(R.id.stage_grade_recycler)
        stageGradeRecycler.layoutManager = GridLayoutManager(view.context, 3)
        // The selection test reads stageId each time it runs, so a changed stageId shows once the
        // list is redrawn.
        val stageAdapter = TextChoiceAdapter(StageNameMapper, { it.eduId == stageId })
        stageAdapter.setList(stageGrades)
        stageAdapter.setOnItemClickListener(StageClassItemClickListener(this, stageAdapter, 0))
        stageGradeRecycler.adapter = stageAdapter

        gradeAdapter = TextChoiceAdapter(GradeNameMapper, { selectedGrade?.id == it.id })
        val gradeRecycler = view.findViewById<RecyclerView>(R.id.grade_recycler)
        gradeRecycler.layoutManager = GridLayoutManager(view.context, 3)
        updateGrades()
        gradeRecycler.adapter = gradeAdapter

        // Only modes 0 and 1 set texts; any other mode keeps the layout's own title and button
        // text.
        when (mode) {
            0 -> {
                view.findViewById<TextView>(R.id.title_tv).text = "创建班级"
                view.findViewById<TextView>(R.id.add_end).text = "创建班级"
            }
            1 -> {
                view.findViewById<TextView>(R.id.title_tv).text = "修改班级信息"
                view.findViewById<TextView>(R.id.add_end).text = "确定"
            }
        }

        view.findViewById<CleanEditText>(R.id.claaName).setText(className)
        view.findViewById<TextView>(R.id.add_end).setOnClickListener(MultiClickListener(view, this, dialogX, 5))
        view.findViewById<ImageView>(R.id.close).setOnClickListener(DismissClickListener(dialogX, 3))
    }
}

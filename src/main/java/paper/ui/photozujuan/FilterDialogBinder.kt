/*
 * Binds the filter bottom dialog. Cancel closes it, one list offers five fixed percentage choices,
 * and a second lists the view model's classes. Confirm hands the choices, the view, the question
 * and the dialog to ConfirmFilterClickListener. The score list is built fresh on every bind, so
 * earlier picks in it do not survive reopening.
 */
package paper.ui.photozujuan

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.paper.R
import app.ui.adapter.TextChoiceAdapter
import app.ui.click.EyesModeBindView
import app.paper.ui.FilterItemPlaceholderSelector as FilterItemTextProvider
import app.paper.ui.FilterItemSelectedSelector as FilterItemSelectedPredicate
import app.paper.ui.ClassBeanNameMapper as ClassTextProvider
import app.paper.ui.ClassBeanSelectedSelector as ClassSelectedPredicate
import app.ui.click.DialogDismissListener
import app.ui.click.SelectionClickListener
import app.ui.listener2.StageClassItemClickListener

class FilterDialogBinder(private val viewModel: CameraZujuanResultViewModel, private val question: Question) : EyesModeBindView<BottomDialog>(R.layout.dialog_wrong_ques_filter) {
    override fun onBind(dialog: BottomDialog?, v: View) {
        // Throws if the dialog passed in is null.
        val bs = dialog as BottomDialog
        v.findViewById<View>(R.id.cancel).setOnClickListener(DialogDismissListener(bs, 2))
        val filterRv = v.findViewById<RecyclerView>(R.id.scoreList)
        val scoreAdapter = TextChoiceAdapter(FilterItemTextProvider, FilterItemSelectedPredicate)
        val scoreList = arrayListOf(
            FilterItemBean("10%", false, null, "0", "10"),
            FilterItemBean("30%", false, null, "1", "30"),
            FilterItemBean("50%", false, null, "2", "50"),
            FilterItemBean("70%", false, null, "2", "70"),
            FilterItemBean("90%", false, null, "3", "90")
        )
        scoreAdapter.setData(scoreList)
        filterRv.adapter = scoreAdapter
        scoreAdapter.setOnItemClickListener(SelectionClickListener(scoreList, scoreAdapter, 4))

        val filterRv2 = v.findViewById<RecyclerView>(R.id.classList)
        val adapter2 = TextChoiceAdapter(ClassTextProvider, ClassSelectedPredicate)
        // Clears every class selection before binding, so each opening starts with no class
        // chosen. This writes to the view model's shared classList.
        viewModel.classList.forEach { it.isSelected = false }
        adapter2.setData(viewModel.classList)
        filterRv2.adapter = adapter2
        adapter2.setOnItemClickListener(StageClassItemClickListener(viewModel, adapter2, 1))

        // The listener gets the same scoreList objects that the score adapter shows, not a copy.
        v.findViewById<View>(R.id.confirm).setOnClickListener(ConfirmFilterClickListener(viewModel, scoreList, v, question, bs))
    }
}

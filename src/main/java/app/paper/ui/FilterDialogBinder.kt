/*
 * Fills a bottom filter dialog. A tap on the root view closes it, one list offers five fixed
 * percentage choices, and another lists the activity's classes. The submit button gets the
 * percentage list, the view and the question. The click listeners receive the same lists and
 * adapters the dialog shows, so choices made in the dialog reach the submit handler through these
 * shared objects.
 */
package app.paper.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.paper.activity.PageZujuanPickerActivity
import app.fragment.handlers.ItemClickListener
import app.ui.adapter.TextChoiceAdapter
import app.ui.click.DialogCloseListener
import app.ui.click.EyesModeBindView

class FilterDialogBinder(
    private val activity: PageZujuanPickerActivity,
    private val question: Question
) : EyesModeBindView<BottomDialog>(R.layout.dialog_question_filter) {
    override fun onBind(dialog: BottomDialog?, v: View) {
        // The cast throws when the dialog is null, so this binder must only be bound with a real
        // BottomDialog.
        val baseDialog = dialog as BottomDialog
        // 取消选题筛选弹窗
        v.findViewById<View>(R.id.root)
            .setOnClickListener(DialogCloseListener(baseDialog, 4))

        // RecyclerView 中的选题百分比
        val rcvChoicePercent: RecyclerView = v.findViewById<RecyclerView>(R.id.rcv_choice_percent)
        val percentAdapter = TextChoiceAdapter(
            FilterItemPlaceholderSelector,
            FilterItemSelectedSelector
        )
        val percentList = ArrayList<FilterItemBean>()
        percentList.add(FilterItemBean("10%", false, null, "0", "10"))
        percentList.add(FilterItemBean("30%", false, null, "1", "30"))
        percentList.add(FilterItemBean("50%", false, null, "2", "50"))
        percentList.add(FilterItemBean("70%", false, null, "2", "70"))
        percentList.add(FilterItemBean("90%", false, null, "3", "90"))
        percentAdapter.setList(percentList)
        rcvChoicePercent.adapter = percentAdapter
        percentAdapter.setOnItemClickListener(FilterItemClickListener(percentList, percentAdapter, 0))

        // RecyclerView 中的班级
        val rcvSubject: RecyclerView = v.findViewById<RecyclerView>(R.id.rcv_subject)
        val subjectAdapter = TextChoiceAdapter(
            ClassBeanNameMapper,
            ClassBeanSelectedSelector
        )
        // apply returns the activity's own list, not a copy. Clearing isSelected here drops any
        // selection left from an earlier opening, and the adapter then shows and edits that same
        // list.
        val subjectList = activity.classList.apply {
            forEach {
                it.isSelected = false
            }
        }
        subjectAdapter.setList(subjectList)
        rcvSubject.adapter = subjectAdapter
        subjectAdapter.setOnItemClickListener(ItemClickListener(activity, subjectAdapter, 1))

        v.findViewById<View>(R.id.btn_choice_recommend_submit).setOnClickListener(
            MultiActionClickListener(
                activity, percentList, v, question, 0
            )
        )
    }
}

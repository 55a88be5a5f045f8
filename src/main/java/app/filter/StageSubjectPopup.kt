/*
 * Shows a popup with two three-column grids, stages and subjects, plus a confirm button.
 * updateStages loads the stages, picks the current stage and fills the subject grid from that
 * stage's list; selectedStage and stageList are the state the tap handlers read. Which cells look
 * selected is decided by the stageFilter and subjectFilter predicates passed in. A subject tap
 * goes through FilterClickDispatcher to onSelect with the current stage, while stage taps and the
 * confirm button go to separate handler objects given this popup.
 */
package app.filter

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewClickHandler
import app.ui.click.ItemClickHandler2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.kt.StageSubjectConditionBean
import com.callalio.common.bean.kt.SubjectConditionBean

class StageSubjectPopup(
    context: Context,
    val stageFilter: (StageSubjectConditionBean) -> Boolean,
    val subjectFilter: (SubjectConditionBean) -> Boolean,
    val onSelect: (
        stage: StageSubjectConditionBean,
        subject: SubjectConditionBean
    ) -> Unit
) : BasePopupWindow2(context) {

    /**
     * Both adapters are lazy but first touched in init, so they exist once construction ends; each
     * only shows names and asks its predicate whether a cell is highlighted.
     */
    val stageAdapter by lazy {
        ConditionAdapter(
            getText = { it.name },
            selectedGetter = stageFilter
        )
    }

    val subjectAdapter by lazy {
        ConditionAdapter(
            getText = { it.name },
            selectedGetter = subjectFilter
        )
    }

    /**
     * Stage whose subjects fill the subject grid; FilterClickDispatcher type 0 reads it with !! to
     * resolve a tapped subject, so updateStages must set it before subject taps.
     */
    @JvmField
    var selectedStage: StageSubjectConditionBean? = null
    /**
     * Copy of the last list passed to updateStages, cleared and refilled on every call.
     */
    @JvmField
    val stageList = arrayListOf<StageSubjectConditionBean>()

    init {
        // When rootView is null, no grid or button is wired.
        rootView?.apply {
            findViewById<RecyclerView>(R.id.rv_stage).apply {
                layoutManager = GridLayoutManager(context, 3)
                adapter = stageAdapter
                stageAdapter.itemSelectListener = ItemClickHandler2(this@StageSubjectPopup, 1)
            }

            findViewById<RecyclerView>(R.id.rv_subject).apply {
                layoutManager = GridLayoutManager(context, 3)
                adapter = subjectAdapter
                subjectAdapter.itemSelectListener = FilterClickDispatcher(
                    target = this@StageSubjectPopup,
                    type = 0 // 学段科目
                )
            }

            findViewById<View>(R.id.tv_subject_confirm).setOnClickListener(
                ViewClickHandler(this@StageSubjectPopup, 12)
            )
        }

        // Outside-touchable together with focusable lets a tap outside the popup or the back key
        // dismiss it.
        isOutsideTouchable = true
        isFocusable = true
        setClippingEnabled(false)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)

        contentView = rootView
        setOnDismissListener(FilterPopupDismissListener(this))
    }

    override fun getLayoutId(): Int = R.layout.layout_stage_select


    @SuppressLint("NotifyDataSetChanged")
    /** updateStages as the question detail's stage tap (ClickDispatcher) calls it; no stage selects none. */
    fun showConditions(stageList: List<StageSubjectConditionBean>, selectedStage: String?) = updateStages(stageList, selectedStage ?: "")

    fun updateStages(
        stageList: List<StageSubjectConditionBean>,
        selectedStage: String
    ) {
        // Copying the input means later changes to the caller's list do not alter the stage lookup
        // below.
        this.stageList.clear()
        this.stageList.addAll(stageList)

        stageAdapter.setItems(stageList)
        stageAdapter.notifyDataSetChanged()

        // falls back to the first stage when the requested name is not found
        val currentStage = if (this.stageList.isEmpty()) {
            null
        } else {
            // Example: stages A and B with selectedStage "B" picks B; a name matching neither
            // picks A, the first. An empty list gives null, and the subject grid then receives
            // null.
            this.stageList.find { it.name == selectedStage } ?: this.stageList[0]
        }
        this.selectedStage = currentStage

        subjectAdapter.setItems(currentStage?.list)
        subjectAdapter.notifyDataSetChanged()
    }

    inner class ConditionAdapter<T>(
        private val getText: (T) -> String,
        private val selectedGetter: (T) -> Boolean
    ) : ItemAdapter<T, BaseViewHolder>(R.layout.item_item_select, null) {

        /** The rows' taps, as one property (the stage and subject grids set it). */
        var itemSelectListener: com.chad.library.adapter.base.listener.OnItemClickListener?
            get() = getOnItemClickListener()
            set(value) = setOnItemClickListener(value)

        /** setList under the name updateStages fills the grids by. */
        fun setItems(items: List<T>?) = setList(items)

        /** setList under the name the stage tap (ItemClickHandler2) calls. */
        fun updateData(list: Collection<T>?) = setList(list)

        override fun convert(holder: BaseViewHolder, item: T) {
            holder.itemView.findViewById<TextView>(R.id.tv_value).apply {
                text = this@ConditionAdapter.getText(item)
                // The highlight is recomputed from the predicate on each bind, so a refresh is
                // enough to move it after a selection changes.
                isSelected = selectedGetter(item)
                val layoutParams = layoutParams as LinearLayout.LayoutParams
                // Three columns match the GridLayoutManager span: columns 0 and 1 get a 30-pixel
                // end margin, column 2 none, e.g. layoutPosition 5 gives 5 % 3 = 2 and no margin.
                layoutParams.marginEnd =
                    if ((holder.layoutPosition % 3) != 2) 30 else 0
                setLayoutParams(layoutParams)
            }
        }
    }

}

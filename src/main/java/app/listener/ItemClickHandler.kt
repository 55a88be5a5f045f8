/*
 * One item click listener whose cast and action depend on kind. With 0, host is a
 * UserInfoSubjectCollectActivity and target its TextChoiceAdapter, and the single selected flag in
 * filterItems moves to the tapped item. Any other kind treats host as a ChineseEssayTypeFragment
 * and target as its RecyclerView, and opens QuesDetailActivity. The casts are unchecked, so a
 * mismatched kind throws ClassCastException.
 */
package app.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import androidx.recyclerview.widget.RecyclerView
import app.listeners.PaperIdMapper
import app.ui.adapter.TextChoiceAdapter
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.main.activity.UserInfoSubjectCollectActivity
import com.callalio.paper.activity.QuesDetailActivity
import com.callalio.paper.fragment.ChineseEssayTypeFragment
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemSelectListener

internal class ItemClickHandler(private val host: Any?, private val target: Any?, private val kind: Int) : ItemSelectListener {
    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val activity: UserInfoSubjectCollectActivity = host as UserInfoSubjectCollectActivity
                val choiceAdapter: TextChoiceAdapter<*> = target as TextChoiceAdapter<*>
                // If nothing is selected, oldIndex is -1 and get(-1) throws, so exactly one entry
                // must already be selected.
                val oldIndex: Int = activity.filterItems.indexOfFirst { it.selected == true }
                val filterItemBean: FilterItemBean = adapter?.getItem(position) as FilterItemBean
                activity.filterItems.get(oldIndex).selected = false
                val selectItem: FilterItemBean? = activity.filterItems.firstOrNull { it.id == filterItemBean.id }
                selectItem?.selected = true
                choiceAdapter.notifyDataSetChanged()
            }
            else -> {
                val fragment: ChineseEssayTypeFragment = host as ChineseEssayTypeFragment
                val recyclerView: RecyclerView = target as RecyclerView
                // Every essay id is joined with commas, and position tells the detail screen which
                // one was tapped.
                val mIds: String = fragment.essays.joinToString(",", transform = PaperIdMapper::transform)
                QuesDetailActivity.Companion.launch(recyclerView.getContext(), mIds,
                        fragment.subjectId,
                        fragment.getString(2131820704),position, "COLUMN")
            }
        }
    }
}

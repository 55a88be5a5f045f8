/*
 * Binds question preview rows. Each row shows the question number, the difficulty name, and the
 * categories joined with 、. When there are no categories it shows a grey prompt that depends on
 * mode. Taps on the difficulty, category and edit views go to listener objects built with this
 * adapter and the row's holder. The data starts empty, so no rows show until setData or setList
 * runs. The callback fields stay null until they are assigned from outside.
 */
package app.adapter4

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import adapter.DispatchClickListener
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import app.player.MultiClickListener
import app.ui.ClickHandler
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.QuesListItem

class QuesListAdapter(
    val mode: Int?,
) : ItemAdapter<QuesListItem, BaseViewHolder>(
    R.layout.item_preview_question,
    null,
) {
    var positionProvider: (() -> Int)? = null

    /** setList under the name the question type rows (QuesTypeAdapter) fill this list by. */
    fun setData(list: Collection<QuesListItem>?) = setList(list)
    @JvmField
    var onCategoryClick: ((Int) -> Unit)? = null
    var onDiffClick: ((Int) -> Unit)? = null
    var onChildClick: ((Int, Int) -> Unit)? = null
    var categoryMapper: ((Int) -> Int)? = null

    override fun convert(holder: BaseViewHolder, item: QuesListItem) {
        holder.itemView.apply {
            // The template turns quesNum into text whatever its type. An Int passed straight to
            // setText would be read as a resource id.
            findViewById<AppCompatTextView>(R.id.tv_quesNum).text = "${item.quesNum}"
            // A null quesDif leaves the text null, which shows as empty.
            findViewById<TextView>(R.id.tv_diff).text = item.quesDif?.name

            // Null and empty category lists both take the prompt branch. Mode 1 gets one prompt
            // text; any other mode, null included, gets the other.
            if (item.category.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_category).text = if (mode == 1)
                    "请设置知识点"
                else
                    "请设置章节"
                // The colour is set in both branches because a recycled row would otherwise keep
                // the last item's colour.
                findViewById<TextView>(R.id.tv_category).setTextColor(
                    ContextCompat.getColor(this.context, R.color.color_cfcfcf)
                )
            } else {
                // Example: two categories whose string forms are A and B show as A、B.
                findViewById<TextView>(R.id.tv_category).text =
                    item.category?.joinToString("、", transform = CategoryNameMapper)
                findViewById<TextView>(R.id.tv_category).setTextColor(
                    ContextCompat.getColor(this.context, R.color.color_333333)
                )
            }

            // The listeners are rebuilt on every bind, so each one holds the holder of the row it
            // is attached to.
            findViewById<AppCompatTextView>(R.id.tv_diff).apply {
                setOnClickListener(
                    DispatchClickListener(adapter = this@QuesListAdapter, holder = holder)
                )
            }
            findViewById<AppCompatTextView>(R.id.tv_category).apply {
                setOnClickListener(
                    ClickHandler(this@QuesListAdapter, holder, 12),
                )
            }
            findViewById<FrameLayout>(R.id.fl_edit).apply {
                setOnClickListener(MultiClickListener(this@QuesListAdapter, holder, 12))
            }
        }
    }
}

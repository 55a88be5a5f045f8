/*
 * Binds one node of a solve-method tree: the name's colour and weight follow its selection state,
 * and the expand button is indented by the node's level. In mode 1 the button shows the expanded
 * or collapsed state of nodes with children; in other modes leaves show a leaf icon and parents
 * show only a black name. The payload 110 refreshes only that icon.
 */
package app.adapter4

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.node.ListItem
import app.util8.DensityUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.SolveMethodBean
import com.chad.library.adapter.base.provider.BaseNodeProvider

class SolveMethodAdapter(private val mode: Int) : BaseNodeProvider() {

    private val spanCount = 1
    private val layoutResId = R.layout.item_solve_method

    /**
     * The provider's view type is the constant 1 held in spanCount.
     */
    override val itemViewType: Int
        get() = spanCount

    override val layoutId: Int
        get() = layoutResId

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        val dataBean = item as SolveMethodBean
        holder.setText(R.id.tv_name, dataBean.name)

        val isSelect = dataBean.isClickChecked
        val isChecked = dataBean.isChecked
        // isClickChecked wins over isChecked: blue, else black, else gray.
        holder.setTextColor(
            R.id.tv_name, ContextCompat.getColor(
                context,
                if (isSelect) {
                    R.color.blue
                } else if (isChecked) {
                    R.color.black
                } else {
                    R.color.gray
                }
            )
        )
        val cbExpand = holder.getView<ImageButton>(R.id.cb_expand)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.paint.isFakeBoldText = isChecked
        
        // 设置缩进
        val params = cbExpand.layoutParams as LinearLayout.LayoutParams
        // 20dp per level, e.g. level 2 gives 40dp in pixels and level 0 no indent.
        params.marginStart = DensityUtil.dp2px(context, 20f) * dataBean.level
        cbExpand.layoutParams = params

        if (mode == 1) {
            holder.setVisible(R.id.cb_expand, !dataBean.children.isNullOrEmpty())
            updateExpandIcon(holder, item)
        } else {
            // True when children is null or empty, i.e. for a leaf.
            if (dataBean.children?.isEmpty() != false) {
                holder.setVisible(R.id.cb_expand, true)
                holder.setImageResource(R.id.cb_expand, R.drawable.ic_solve_method_leaf)
                val nameParams = tvName.layoutParams as LinearLayout.LayoutParams
                nameParams.marginStart = 0
                tvName.layoutParams = nameParams
            }else{
                holder.setVisible(R.id.cb_expand, false)
                // Overrides the colour chosen above, so a parent is black whatever its selection
                // state.
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.black))
                val params: LinearLayout.LayoutParams = tvName.layoutParams as LinearLayout.LayoutParams
                params.marginStart = DensityUtil.dp2px(context, 20f)
                tvName.layoutParams = params
            }
        }
    }

    /**
     * 局部更新
     */
    override fun convert(holder: BaseViewHolder, item: ListItem, payloads: List<Any>) {
        // Other payloads leave the row unchanged.
        payloads.forEach { item1 ->
            if (item1 is Int && item1 == 110) {
                updateExpandIcon(holder, item)
            }
        }
    }

    override fun onChildClick(holder: BaseViewHolder, view: View, data: ListItem, position: Int) {
    }

    /**
     * Shows the less icon when the node is expanded and the more icon otherwise; visibility is
     * left as it is.
     */
    fun updateExpandIcon(holder: BaseViewHolder, item: ListItem) {
        val dataBean = item as SolveMethodBean
        val expandButton = holder.getView<ImageButton>(R.id.cb_expand)
        if (dataBean.isExpanded) {
            expandButton.setImageResource(R.drawable.baseline_expand_less_24)
        } else {
            expandButton.setImageResource(R.drawable.baseline_expand_more_24)
        }
    }
}

package app.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.SingleTypeAdapter
import app.filter.BasePopupWindow2
import app.ui.click.ClickDispatcher
import app.ui.listener.DispatchClickListener
import com.callalio.common.bean.SolveMethodBean

class SolveMethodPopupWindow(
    private val context: Context,
    private val solveMethodNodes: MutableList<SolveMethodBean>
) : BasePopupWindow2(context) {

    /**
     * New list holding the same beans. Later adds or removes on solveMethodNodes do not reach the
     * adapter, but flag changes on the beans do.
     */
    val expandedNodes = ArrayList<SolveMethodBean>().apply { addAll(solveMethodNodes) }
    private val adapter = SingleTypeAdapter(1)
    /**
     * In mode 2, a click on position 0 skips collapseSiblings (see SolveMethodItemClickListener).
     */
    var selectMode = 1 // 默认选择模式

    init {
        adapter.setData(expandedNodes)

        // 设置 PopupWindow 基本属性
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        isFocusable = true

        // 初始化 RecyclerView
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.rv_knowledge).apply {
            layoutManager = LinearLayoutManager(context)
            this@SolveMethodPopupWindow.adapter.apply {
                // Expand-button clicks toggle the node (ClickDispatcher's popup route); row clicks
                // select the node and dismiss.
                setOnItemChildClickListener(ClickDispatcher(this@SolveMethodPopupWindow, 7))
                setOnItemClickListener(SolveMethodItemClickListener(this@SolveMethodPopupWindow))
            }
            adapter = this@SolveMethodPopupWindow.adapter
        }

        // 背景点击
        popupView.findViewById<View>(R.id.view_filter_bg).setOnClickListener(DispatchClickListener(this@SolveMethodPopupWindow, 22))

        recyclerView.viewTreeObserver.addOnGlobalLayoutListener { }
    }

    // 获取布局
    override fun getLayoutId(): Int = R.layout.popwindow_key_point_fen_bi

    // 自定义回调接口
    interface OnSolveMethodSelectedListener {
        fun onSolveMethodSelected(selectedMethod: SolveMethodBean?, id: Int, methodName: String)
    }

    var listener: SolveMethodPopupWindow.OnSolveMethodSelectedListener?=null

    // 选中子节点的父节点也需要更新选中状态
    fun checkParents(node: SolveMethodBean?) {
        node?.let {
            it.isChecked = true
            checkParents(it.parentNode)
        }
    }

    /** collapseSiblings under the name the popup's expand-button route (ClickDispatcher) calls. */
    fun toggleExpand(node: SolveMethodBean, position: Int) = collapseSiblings(node, position)

    // 收起同级兄弟节点
    fun collapseSiblings(node: SolveMethodBean, position: Int) {
        // Nodes with null or empty children return before any refresh.
        if (node.children.isNullOrEmpty()) return
        // Expands or collapses the clicked row (payload 110 refreshes its icon). Then each other
        // child of the parent, matched by id, is collapsed. A node without a parent changes only
        // itself. The parent's childNode must be non-null, or !! throws.
        adapter.expandOrCollapse(position, true, true, 110)
        node.parentNode?.let {
            it.childNode!!.forEach { siblingNode ->
                if ((siblingNode as SolveMethodBean).id != node.id) {
                    adapter.collapse(adapter.getItemPosition(siblingNode), true, true, 110)
                }
            }
        }
    }

    fun toggleShowing(view: View) {
        if (!isShowing) {
            // x offset is screen width in pixels minus 200; for example, a 1080-pixel display
            // gives 880.
            showAsDropDown(view, (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width - 200, 1)
        } else {
            dismiss()
        }
    }

    // 递归取消子节点的选中状态
    fun uncheckDescendants(node: SolveMethodBean?) {
        node?.let {
            it.isChecked = false
            it.isClickChecked = false
            it.childNode?.forEach { childNode ->
                uncheckDescendants(childNode as SolveMethodBean)
            }
        }
    }
}

/*
 * Builds an inline picker of textbook versions. A layout is inflated without a parent, and the
 * caller attaches rootView itself. The given versions are copied into versionList and shown three
 * per row. Tapping a version runs VersionSelectAction, and tapping the background runs
 * DismissAction. Both actions end by detaching rootView through removeFromParent.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.StageVersionAdapter
import com.callalio.paper.bean.ChapterNode
import com.callalio.paper.bean.TextbookVersionResponse

class ChapterTextbookPopupWindow(
    @JvmField
    val activity: AppCompatActivity,
    @JvmField
    val chapterList: List<ChapterNode>?,
    textbookVersionList: List<TextbookVersionResponse>
) {

    /**
     * The popup's own copy of the constructor list, filled once in init. The adapter and
     * VersionSelectAction both index this same list, so a tapped position always names the same
     * entry in each.
     */
    @JvmField
    val versionList = ArrayList<TextbookVersionResponse>()
    @JvmField
    var dismissListener: PopupWindow.OnDismissListener? = null
    @JvmField
    var selectionListener: OnTextbookVersionSelectedListener? = null
    @JvmField
    var rootView: View


    init {

        // Inflated with a null parent, so rootView stays detached until the caller adds it to a
        // ViewGroup. removeFromParent casts that parent, so the view must be attached before
        // either action runs.
        rootView = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.popwindow_textbook_version_select, null)

        // 获取版本列表并设置
        this.versionList.addAll(textbookVersionList)
        val versionRecyclerView = rootView.findViewById<RecyclerView>(R.id.rv_textbook_version)
        versionRecyclerView.layoutManager = GridLayoutManager(activity, 3)
        val versionAdapter = StageVersionAdapter(this.versionList, 1)
        versionAdapter.setOnItemClickListener { _, _, position ->
            VersionSelectAction(this, position).invoke()
        }

        versionRecyclerView.adapter = versionAdapter

        // 背景点击
        rootView.findViewById<View>(R.id.view_filter_bg).setOnClickListener(View.OnClickListener {
            DismissAction(this).invoke()
        })
    }



    // 从父容器中移除视图
    fun removeFromParent() {
        (rootView.parent as ViewGroup).removeView(rootView)
    }


    // 自定义回调接口
    interface OnTextbookVersionSelectedListener {
        fun onVersionSelected(newItem: TextbookVersionResponse)
    }
}

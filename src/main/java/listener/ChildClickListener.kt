package listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

/** A list's child-view click (BRVAH's OnItemChildClickListener) under the names its listeners use. */
interface ChildClickListener : OnItemChildClickListener {
    fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int)

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        onChildClick(adapter, view, position)
}

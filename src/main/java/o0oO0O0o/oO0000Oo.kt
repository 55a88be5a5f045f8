package o0oO0O0o

import android.view.View
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/** The flow layout's TagAdapter as the app's tag adapters extend it: one view per tag from its position and item. */
abstract class oO0000Oo<T>(datas: List<T>) : TagAdapter<T>(datas) {
    abstract fun OooO00o(position: Int, t: T?): View

    override fun getView(parent: FlowLayout?, position: Int, t: T): View = OooO00o(position, t)
}

package app.adapter

import android.view.View
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/** A tag adapter whose tag views are made from the position and the item alone. */
abstract class BaseItemAdapter<T>(list: List<T>) : TagAdapter<T>(list) {
    abstract fun getView(position: Int, `object`: T?): View

    override fun getView(parent: FlowLayout, position: Int, t: T): View = getView(position, t)
}

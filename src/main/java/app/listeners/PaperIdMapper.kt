package app.listeners

import com.callalio.common.bean.kt.PaperItemBean

// Lambda: (PaperItemBean) -> String — maps item to serialized id
object PaperIdMapper : (PaperItemBean) -> String {

    override fun invoke(item: PaperItemBean): String {
        // Output depends only on the item's id, in its string form.
        return item.id.toString()
    }

    /** [invoke] under the name the essay list's batch download passes as its transform. */
    fun transform(item: PaperItemBean): String = invoke(item)
}

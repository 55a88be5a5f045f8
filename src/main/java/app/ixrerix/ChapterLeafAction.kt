/*
 * Wraps a chapter callback so that block runs only for chapters whose children list is empty, and
 * other chapters are ignored.
 */
package app.ixrerix

import com.callalio.common.bean.kt.ChapterBean

internal class ChapterLeafAction(val block: (ChapterBean) -> Unit) : (ChapterBean) -> Unit {
    override fun invoke(item: ChapterBean) {
        if (item.children.isEmpty()) {
            block(item)
        }
    }
}

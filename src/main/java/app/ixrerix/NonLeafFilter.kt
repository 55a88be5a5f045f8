/*
 * Stateless predicate that returns true for chapters whose leaf flag is false.
 */
package app.ixrerix

import com.callalio.common.bean.kt.ChapterBean

internal object NonLeafFilter : (ChapterBean) -> Boolean {
    override fun invoke(item: ChapterBean): Boolean {
        return !item.leaf
    }
}

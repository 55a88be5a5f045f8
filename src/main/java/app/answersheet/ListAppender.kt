/*
 * Acts as a predicate that also collects: the list changes only when layoutResult is non-null, and
 * the item added is that result's value.
 */
package app.answersheet

/**
 * 若状态中有文本布局结果，则将其加入给定列表并返回 true。
 */
class ListAppender(
    private val state: TextInputState
) : (MutableList<Any?>) -> Boolean {
    override fun invoke(list: MutableList<Any?>): Boolean {
        if (state.layoutResult != null) {
            val pendingPath = state.layoutResult!!
            list.add(pendingPath.value)
            return true
        }
        return false
    }
}

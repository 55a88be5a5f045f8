/*
 * Maps a group index to the question count of that group in the owning adapter.
 */
package app.adapter4

internal class QuesCountFunction(private val owner: QuesTypeAdapter) : Function1<Any?, Any?> {

    override fun invoke(any: Any?): Any? {
        val index = (any as Number).toInt()
        val quesGroupConversationBean = owner.quesGroups[index]
        val quesList = quesGroupConversationBean.quesList
        // A group with no question list counts as zero.
        return if (quesList == null) {
            0
        } else quesList.size
    }
}

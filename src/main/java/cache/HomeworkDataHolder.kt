package cache

import com.callalio.homework.bean.Reply

/**
 * An online homework's replies by status, set by the reply list page for its three tab pages.
 * The holder itself is the lock.
 */
object HomeworkDataHolder {
    var unreviewedReplies: List<Reply>? = null
    var completedReplies: List<Reply>? = null
    var waitCommitReplies: List<Reply>? = null

    /** The names the tab pages read them by. */
    val lock get() = this
    val unreviewList get() = unreviewedReplies
    val completedList get() = completedReplies
    val waitCommitList get() = waitCommitReplies
}

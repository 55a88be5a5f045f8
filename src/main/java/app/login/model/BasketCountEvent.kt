package app.login.model

/** Posted when the question basket of [subjectId] changes; [count] is its new size. */
class BasketCountEvent(val count: Int, val subjectId: Int) {
    /** subjectId under the name the search page's badge reads it by. */
    val max get() = subjectId
}

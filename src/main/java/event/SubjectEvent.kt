package event

/** A subject picked in the member screen's subject dialog. */
class SubjectEvent(val subjectId: Int, val subjectName: String)

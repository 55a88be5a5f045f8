package app.listeners

import com.callalio.paper.fragment.HistoryPaperFragment

/** The fragment's subject under the getter name its basket taps call. */
fun HistoryPaperFragment.getSubjectId() = subjectId

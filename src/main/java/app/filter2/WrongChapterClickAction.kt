package app.filter2

import com.callalio.common.bean.kt.WrongQuesChapterBean

/**
 * Invokable action wrong chapter
 *
 * @property onChapterClick
 * @property chapters
 * @property index
 */
class WrongChapterClickAction(
    private val onChapterClick: (WrongQuesChapterBean) -> Unit,
    private val chapters: List<WrongQuesChapterBean>,
    private val index: Int
) : (() -> Unit) {

    override fun invoke() {
        // The chapter is looked up at click time, so index must still fit the list.
        onChapterClick(chapters[index])
    }
}

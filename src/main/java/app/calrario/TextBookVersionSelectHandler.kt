package app.calrario

import com.callalio.common.bean.kt.TextBookVersionBean

class TextBookVersionSelectHandler(
    val viewModel: IndividualChapterViewModel
) : (TextBookVersionBean) -> Unit {

    /*
     * 行为:
     *  1. chapterId 设为 bean 的 id
     *  2. chapterName 设为 ""
     *  3. 没有 children 时: 按 chapterId 加载课本
     *  4. 否则: 用 children 替换 textBooks
     */
    override fun invoke(bean: TextBookVersionBean) {
        // chapterId is written first because the load below reads it back from the state.
        viewModel.chapterState.chapterId.value = bean.id
        viewModel.chapterState.chapterName.value = ""

        if (bean.children.isNullOrEmpty()) {
            viewModel.isLoading = true
            viewModel.loadTextbooks(viewModel.chapterState.chapterId.value)
        } else {
            viewModel.chapterState.textBooks.clear()
            // The !! holds because the isNullOrEmpty check above rules out null.
            viewModel.chapterState.textBooks.addAll(bean.children!!)
        }
    }
}

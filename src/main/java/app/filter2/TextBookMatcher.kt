package app.filter2

import com.callalio.common.bean.kt.CommonFilterBean

// Tells whether a filter option is the selected textbook.
internal class TextBookMatcher(private val viewModel: WrongQuesHomeViewModel) : (CommonFilterBean) -> Boolean {
    /**
     * True only when the option id equals the selected textbook id.
     */
    override fun invoke(option: CommonFilterBean): Boolean =
        viewModel.filterStatus.selectedTextBook.value == option.id
}

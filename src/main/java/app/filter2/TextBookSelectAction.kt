package app.filter2

import com.callalio.common.bean.kt.TextBookBean

// Click action that passes its textbook to the selection callback.
internal class TextBookSelectAction(
    private val onSelect: (TextBookBean) -> Unit,
    private val textBook: TextBookBean
) : () -> Unit {
    /**
     * The textbook is bound at creation, so each click passes its own.
     */
    override fun invoke() = onSelect(textBook)
}

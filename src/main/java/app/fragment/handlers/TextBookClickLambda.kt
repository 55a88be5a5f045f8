package app.fragment.handlers

import com.callalio.common.bean.kt.TextBookBean
import com.callalio.main.fragment.HomeChildFragment

/**
 * Selects the clicked textbook.
 */
class TextBookClickLambda(private val fragment: HomeChildFragment) : kotlin.jvm.functions.Function1<TextBookBean, kotlin.Unit> {
    override fun invoke(bean: TextBookBean): kotlin.Unit {
        // Only the textbook id reaches the view model; other bean fields are ignored.
        fragment.textBookViewModel.selectTextBook(bean.id)
        return kotlin.Unit
    }
}

/*
 * Passes a tapped textbook's id to the fragment's textBookViewModel; it serves as the chapter
 * select dialog's textbook click handler.
 */
package app.fragment.handlers

import com.callalio.common.bean.kt.TextBookBean
import com.callalio.main.fragment.HomeChildFragment

/**
 * Selects the clicked textbook.
 */
class TextBookClickLambda(private val fragment: HomeChildFragment) : (TextBookBean) -> Unit {
    override fun invoke(bean: TextBookBean) {
        fragment.textBookViewModel.selectTextBook(bean.id)

    }
}

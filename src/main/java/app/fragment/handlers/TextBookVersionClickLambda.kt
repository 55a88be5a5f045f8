/*
 * Passes a tapped textbook version's id to the fragment's textBookViewModel; it serves as the
 * chapter select dialog's version click handler.
 */
package app.fragment.handlers

import com.callalio.common.bean.kt.TextBookVersionBean
import com.callalio.main.fragment.HomeChildFragment

/**
 * Selects the clicked textbook version.
 */
class TextBookVersionClickLambda(private val fragment: HomeChildFragment) : (TextBookVersionBean) -> Unit {
    override fun invoke(bean: TextBookVersionBean) {
        fragment.textBookViewModel.selectVersion(bean.id)

    }
}

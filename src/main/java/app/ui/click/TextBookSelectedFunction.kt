/*
 * Function object that returns the selected flag of a TextBookBean.
 */
package app.ui.click

import com.callalio.common.bean.kt.TextBookBean

object TextBookSelectedFunction : (TextBookBean) -> Boolean {
    override fun invoke(it: TextBookBean): Boolean = it.selected
}

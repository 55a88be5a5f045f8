/*
 * Function object that returns the name of a TextBookBean.
 */
package app.ui.click

import com.callalio.common.bean.kt.TextBookBean

object TextBookNameFunction : (TextBookBean) -> String {
    override fun invoke(it: TextBookBean): String = it.name
}

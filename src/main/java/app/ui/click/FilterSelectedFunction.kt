/*
 * Function object that returns the selected flag of a CommonFilterBean.
 */
package app.ui.click

import com.callalio.common.bean.kt.CommonFilterBean

object FilterSelectedFunction : (CommonFilterBean) -> Boolean {
    override fun invoke(it: CommonFilterBean): Boolean {
        return it.selected
    }
}

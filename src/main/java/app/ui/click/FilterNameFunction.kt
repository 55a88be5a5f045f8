/*
 * Function object that returns the name of a CommonFilterBean.
 */
package app.ui.click

import com.callalio.common.bean.kt.CommonFilterBean

object FilterNameFunction : (CommonFilterBean) -> String {
    override fun invoke(it: CommonFilterBean): String = it.name
}

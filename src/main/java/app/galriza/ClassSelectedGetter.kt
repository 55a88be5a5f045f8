/*
 * Gives the selectable-text adapter a class bean's isSelected flag, so the grid can highlight that
 * cell.
 */
package app.galriza

import com.callalio.common.bean.ClassBean

object ClassSelectedGetter : (ClassBean) -> Boolean {
    override fun invoke(bean: ClassBean): Boolean = bean.isSelected
}

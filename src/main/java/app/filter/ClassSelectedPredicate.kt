/*
 * Gives a class's isSelected flag for the class grid.
 */
package app.filter

import com.callalio.common.bean.ClassBean

internal object ClassSelectedPredicate : (ClassBean) -> Boolean {
    override fun invoke(clazz: ClassBean): Boolean {
        return clazz.isSelected
    }
}

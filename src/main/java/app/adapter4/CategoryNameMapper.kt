/*
 * Turns a question category into the string form of its categories field.
 */
package app.adapter4

import com.callalio.common.bean.QuesCategory

object CategoryNameMapper : (QuesCategory) -> String {
    override fun invoke(category: QuesCategory) = category.categories.toString()
}

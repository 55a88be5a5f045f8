/*
 * Opens the question cart route, passing the string subjectId parsed to Int; a non-numeric id
 * throws NumberFormatException.
 */
package app.paper.ui

import com.callalio.paper.activity.PageZujuanPickerActivity
import router.RouterHelper

class PageZujuanCartNavigator(
    private val activity: PageZujuanPickerActivity
) : () -> Unit {
    override fun invoke() {
        RouterHelper.getInstance().build("/main/QuesCartActivity")
            .withInt("subject_id", activity.subjectId.toInt())
            .navigation()
    }
}

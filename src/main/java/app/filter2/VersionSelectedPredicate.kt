/*
 * Matches a version when its id equals the version currently selected in the view model's filter
 * status.
 */
package app.filter2

import com.callalio.common.bean.kt.CommonFilterBean

class VersionSelectedPredicate(private val viewModel: WrongQuesViewModel) :
    (CommonFilterBean) -> Boolean {
    override fun invoke(version: CommonFilterBean): Boolean {
        return viewModel.filterStatus.selectedVersion.value == version.id
    }
}

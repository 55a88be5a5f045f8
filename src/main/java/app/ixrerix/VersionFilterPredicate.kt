/*
 * A predicate that is true when a filter bean's id equals the selected version value read at call
 * time.
 */
package app.ixrerix

import com.callalio.common.bean.kt.CommonFilterBean

/**
 * 判断筛选项是否为当前选中的版本。
 */
class VersionFilterPredicate(
    private val vm: InspectionScopeViewModel
) : (CommonFilterBean) -> Boolean {
    override fun invoke(old: CommonFilterBean): Boolean =
        old.id == vm.chapterStatus.selectedVersion.value
}

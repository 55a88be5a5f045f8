/*
 * Renders one famous-school list entry as a school card, passing the view model and a fixed paper
 * callback through to SchoolItemCard.
 */
package teldetix.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callalio.common.bean.kt.FamousSchoolBean

/**
 * 名校列表的单项：学校卡片。
 */
internal class FamousSchoolItemContent(private val viewModel: TeldeTixHomeViewModel) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        famousSchoolBean: FamousSchoolBean?
    ) {
        // A null bean renders nothing, so that list slot stays empty.
        if (famousSchoolBean != null) {
            SchoolItemCard(famousSchoolBean, viewModel, IndividualPaperCallbackOne)
        }
    }
}

package app.ui.entranceexam

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.main.bean.GaoKaoPageBean

// The home's composables as its compiled pieces call them: with the caller's composer and change flags.

@Suppress("UNCHECKED_CAST")
private fun runWith(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, changed)

fun YearTitle(year: Int, composer: Composer, changed: Int) = runWith(composer, changed) { YearTitle(year) }

fun RegionSelector(
    isLocating: Boolean,
    regions: List<FilterItemBean>,
    onSelectRegion: (Int, FilterItemBean) -> Unit,
    onSwitchRegion: () -> Unit,
    composer: Composer,
    changed: Int
) = runWith(composer, changed) { RegionSelector(isLocating, regions, onSelectRegion, onSwitchRegion) }

fun PaperItem(item: GaoKaoPageBean, onItemClick: (Any?) -> Any?, composer: Composer, changed: Int) =
    runWith(composer, changed) { PaperItem(item) { onItemClick(it) } }

/** A filter's pages while they load. */
fun PageLoading(composer: Composer, changed: Int) = runWith(composer, changed) { app.question.LoadingView() }

/** A filter with no pages. */
fun PageEmpty(composer: Composer, changed: Int) = runWith(composer, changed) { EmptyContent() }

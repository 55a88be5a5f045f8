/*
 * Builds a lazy list from a paged stream of papers. The list starts with one header item from
 * TeldeTixItem and has one PaperItemCard per loaded paper. At most one trailing item follows,
 * chosen from the refresh and append load states. The class is a function over LazyListScope, so
 * it can be passed wherever such a list-building block is expected.
 */
package teldetix.home

import com.callalio.common.bean.PaperDetailResponse
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import androidx.paging.LoadState
import strings.LazyListScope

class PaperListContent(
    private val paperState: LazyPagingItems<PaperDetailResponse>,
    private val viewModel: TeldeTixHomeViewModel
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        with(listScope) {
            item {
                TeldeTixItem(viewModel)
            }
            items(
                paperState
            ) { paper ->
                paper?.let {
                    PaperItemCard(
                        paperDetailResponse = paper,
                        viewModel
                    )
                }
            }

            when (paperState.loadState.refresh) {
                LoadState.Loading -> {
                    item { placeholderItem() }
                }

                is LoadState.Error -> {
                    // If a refresh fails but earlier pages are still held, the list keeps them and
                    // no empty state is added.
                    if (paperState.itemCount > 0) {
                        return@with
                    }
                    item {
                        emptyExam()
                    }
                }

                else -> {
                    // An append error adds a spacer only when refresh is neither loading nor
                    // failed. Any other append state adds nothing.
                    when (paperState.loadState.append) {
                        is LoadState.Error -> {
                            item { blankSpacer(isEnd = false) }
                        }

                        else -> {}
                    }
                }
            }

        }
    }


}

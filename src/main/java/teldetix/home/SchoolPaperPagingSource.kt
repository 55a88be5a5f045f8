/*
 * Loads numbered pages of school paper entries for Paging. Each load writes the page number into
 * the shared request map, collects the repository flow and builds a page with neighbouring keys.
 * Along the way it reports the total or a server message to the optional view model. Keys start at
 * 1.
 */
package teldetix.home

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import app.paper.repository.PaperRepository
import com.callalio.common.bean.PaperDetailResponse
import retrofit2.HttpException
import java.io.IOException
import java.util.HashMap

class SchoolPaperPagingSource(
    private val repository: PaperRepository,
    private var params: HashMap<String, Any>,
    private var viewModel: TeldeTixHomeViewModel2?,
) : PagingSource<Int, PaperDetailResponse>() {
    /**
     * Picks the page beside the anchor's closest page: a prevKey of 2 gives 3, and a lone nextKey
     * of 4 also gives 3.
     */
    override fun getRefreshKey(state: PagingState<Int, PaperDetailResponse>): Int? {
        return state.anchorPosition?.let {
            val anchorPage = state.closestPageToPosition(it)
            when {
                anchorPage?.prevKey != null -> anchorPage.prevKey!! + 1
                anchorPage?.nextKey != null -> anchorPage.nextKey!! - 1
                else -> null
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PaperDetailResponse> {
        val pageNumber = params.key ?: 1
        // The constructor's map is reused, so every call carries the latest page index.
        this.params["pageIndex"] = pageNumber
        var isLastPage = false
        val result = mutableListOf<PaperDetailResponse>()
        return try {
            repository
                .getSchoolPaperList(this.params)
                .onStart { }
                .catch { e -> e.printStackTrace(); if (e is IOException || e is HttpException) throw e }
                .collect {
                    // Only a code of "0" adds items. Any other code adds nothing and passes a
                    // non-null message on.
                    if (it.code == "0") {
                        viewModel?.apply {
                            pageIndexState.value = it.data?.total ?: 0
                        }
                        it.data?.let { temp -> result.addAll(temp.list) }
                        // Missing data counts as finished, so no next page is requested.
                        isLastPage = it.data?.finished ?: true
                    } else {
                        val msg = it.msg
                        if (msg != null) {
                            viewModel?.schoolStatus?.dataError?.value = msg
                        }
                    }
                }
            // For page 1 that is not finished, prevKey is null and nextKey is 2.
            LoadResult.Page(
                data = result,
                nextKey = if (isLastPage) {
                    null
                } else {
                    pageNumber + 1
                },
                prevKey = if (pageNumber == 1) {
                    null
                } else {
                    pageNumber.minus(1)
                }
            )
        } catch (e: IOException) {
            return LoadResult.Error(e)
        }  catch (e: HttpException) {
            return LoadResult.Error(e)
        }
    }
}

/*
 * Loads pages of school papers for Paging by writing the page number into the shared request map,
 * collecting the repository flow and turning each response into a page. Along the way it pushes
 * the total count, server error messages and an optional loading flag into the view model. Errors
 * from the flow, and any IOException or HttpException that escapes it, come back as
 * LoadResult.Error.
 */
package teldetix.home

import app.paper.repository.PaperRepository
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.PaperDetailResponse
import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import retrofit2.HttpException

class MyPaperPagingSource(
    private val repository: PaperRepository,
    private val params: HashMap<String, Any>,
    private val viewModel: TeldeTixHomeViewModel,
    private val showLoading: Boolean
) : PagingSource<Int, PaperDetailResponse>() {
    override fun getRefreshKey(state: PagingState<Int, PaperDetailResponse>): Int? {
        val anchorPosition: Int = state.anchorPosition ?: return null
        val anchorPage: LoadResult.Page<Int, PaperDetailResponse> = state.closestPageToPosition(anchorPosition) ?: return null
        //前一页 + 1 也就是刷新页
        anchorPage.prevKey?.let {
            return it + 1
        }
        //后一页 - 1 也就是刷新页
        anchorPage.nextKey?.let {
            return it - 1
        }
        return null
    }

    override suspend fun load(params2: LoadParams<Int>): LoadResult<Int, PaperDetailResponse> {
        // The first load has no key, so numbering starts at page 1.
        val pageIndex: Int = params2.key ?: 1
        // The caller's map is changed in place, so later loads overwrite this entry.
        params["pageIndex"] = pageIndex
        val res = arrayListOf<PaperDetailResponse>()
        var finished = false
        var error: Throwable? = null
        try {
            // Upstream failures are printed and kept here, so the load returns them as an error.
            repository.loadSchoolPaperList(params).onStart { }.catch {
                it.printStackTrace()
                error = it
            }.collect {
                // For a non-"0" code only the message is reported, so the load returns an empty
                // page whose next key is still pageIndex + 1.
                if (it.code != "0") {
                    it.msg?.let { it1 ->
                        viewModel.paperStatus.dataError.value = it1
                    }
                } else {
                    val data = it.data
                    viewModel.schoolPageState.value = data?.total ?: 0
                    if (pageIndex == 1) {
                        res.clear()
                    }
                    data?.list?.let { it1 -> res.addAll(it1) }
                    // A null finished flag leaves finished false, so paging continues.
                    data?.finished?.let {
                        finished = it
                    }
                    if (showLoading) {
                        viewModel.loadingState.value = true
                    }
                }
            }
            error?.let { return LoadResult.Error(it) }
            // For example, page 3 with finished false gives prevKey 2 and nextKey 4, while page 1
            // gives prevKey null.
            return LoadResult.Page(
                data = res,
                prevKey = if (pageIndex == 1) null else pageIndex - 1,
                nextKey = if (finished) null else pageIndex + 1
            )
        } catch (e: IOException) {
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            return LoadResult.Error(e)
        }
    }

}

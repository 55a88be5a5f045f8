/*
 * Loads pages of FamousSchoolBean items for Paging by writing the page number into a shared
 * request map, collecting the repository flow and turning its response into a page result. IO and
 * HTTP failures are rethrown by the catch operator and become error results. Other errors are
 * printed and end the flow, so the page keeps whatever was collected. A non-zero response code
 * sends its message to the view model's error state.
 */
package teldetix.home

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.kt.FamousSchoolBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import app.paper.repository.PaperRepository
import retrofit2.HttpException
import java.io.IOException

class MySchoolPagingSource(
    private val repository: PaperRepository,
    private val params: java.util.HashMap<String, Any>,
    private val viewModel: TeldeTixHomeViewModel
) : PagingSource<Int, FamousSchoolBean>() {

    override suspend fun load(pagingSourceLoadParams: LoadParams<Int>): LoadResult<Int, FamousSchoolBean> {
        // Paging passes a null key on the first load, so loading starts at page 1.
        val page = pagingSourceLoadParams.key ?: 1
        // The map is changed in place, so each load overwrites pageIndex in the same map handed to
        // the repository.
        params["pageIndex"] = page
        val dataSource = ArrayList<FamousSchoolBean>()
        // Stays on the next page unless a successful response reports the list as finished
        var nextKey: Int? = page + 1
        return try {
            repository.loadFamousSchools(params)
                .onStart { }
                .catch { it.printStackTrace(); if (it is IOException || it is HttpException) throw it }
                .collect { bean ->
                    if(bean.code == "0") {
                        // A finished list, or one without data, ends paging with a null next key;
                        // a non-zero code leaves nextKey at page + 1.
                        nextKey = if (bean.data?.finished == false) {
                            page + 1
                        } else {
                            null
                        }
                        bean.data?.let { dataSource.addAll(it.list) }//请求list集合
                    }else{
                        bean.msg?.let {
                            // Only a non-null message is published; the page still returns with
                            // empty data.
                            viewModel.paperStatus.dataError.value = it
                        }
                    }
                }
            // Page 1 has no previous key; for example, page 3 gives prevKey 2 and, unless the
            // response ended the list, nextKey 4.
            LoadResult.Page(
                data = dataSource,
                prevKey = if (page == 1) null else page - 1,
                nextKey = nextKey
            )
        }catch (exception:IOException){
            return LoadResult.Error(exception)
        }catch (exception:HttpException){
            return LoadResult.Error(exception)
        }
    }

    /**
     * Returning null makes a refresh use the pager's initial key, which this source treats as page
     * 1 when it is absent.
     */
    override fun getRefreshKey(state: PagingState<Int, FamousSchoolBean>): Int? = null
}

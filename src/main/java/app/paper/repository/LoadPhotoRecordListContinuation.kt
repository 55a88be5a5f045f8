/*
 * Sends the photo-record query, whose keys and values are both strings, awaits the result, and
 * emits that one bean to the collector.
 */
package app.paper.repository

import app.paper.api.loadPhotoRecordList

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun PaperRepository.collectPhotoRecordList(
    queryParams: HashMap<String, String>,
    collector: FlowCollector<RetrofitBaseBean<*>>
) {
    val bean = api.loadPhotoRecordList(queryParams).awaitResult()
    collector.emit(bean)
}

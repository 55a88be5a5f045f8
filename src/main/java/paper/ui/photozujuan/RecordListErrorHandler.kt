/*
 * Turns a failed record-list load into an error message and clears the loading flag.
 */
package paper.ui.photozujuan

import com.callalio.common.bean.kt.PhotoRecordStatus

class RecordListErrorHandler(private val status: PhotoRecordStatus) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // A throwable with no message gives "", the same value the result handler writes on
        // success.
        status.dataError.value = p1.message ?: ""
        status.isLoading.value = false
    }
}

package paper.ui.photozujuan

import android.content.Context
import com.callalio.common.bean.kt.PhotoRecordBean

/**
 * Per-record callback that asks the view model to confirm an action on the tapped record, passing
 * mode 0 and the context.
 */
class RecordItemPrimaryAction(
    private val viewModel: PhotoRecordViewModel,
    private val context: Context,
) : Function1<PhotoRecordBean, Unit> {
    override fun invoke(p1: PhotoRecordBean) {
        viewModel.confirmDelete(context, p1, 0)
    }
}

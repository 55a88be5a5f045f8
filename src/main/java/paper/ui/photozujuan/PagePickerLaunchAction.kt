/*
 * Opens the page picker with the current subject id as text, a null third argument and the string
 * this action receives.
 */
package paper.ui.photozujuan

import android.content.Context
import com.callalio.paper.activity.PageZujuanPickerActivity

class PagePickerLaunchAction(
    private val context: Context,
    private val viewModel: PhotoRecordViewModel,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        PageZujuanPickerActivity.start(
            context,
            viewModel.subjectId.value.toString() + "", null,
            p1
        )
    }
}

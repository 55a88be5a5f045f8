/*
 * Applies a chosen time filter to HomeworkFragment. It stores the choice and updates the tv_time
 * label. It then reloads the list, closes the options popup and saves the choice's name under
 * TIME_NAME_FILTER.
 */
package app.fragment.handlers

import androidx.appcompat.widget.AppCompatTextView
import app.util8.PrefsHelper
import com.callalio.common.bean.kt.TimeConditionBean
import com.callalio.main.R
import com.callalio.main.fragment.HomeworkFragment

@Suppress("UNCHECKED_CAST")
class TimeFilterAction(private val fragment: HomeworkFragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val timeBean = p1 as TimeConditionBean
        fragment.selectedTime = timeBean

        val tvTime = fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_time)
        // A time choice with a null value is shown with the any-time text rather than its own
        // name.
        if (fragment.selectedTime?.value == null) {
            tvTime.text = fragment.getString(R.string.text_any_time)
        } else {
            tvTime.text = fragment.selectedTime?.name
        }

        // The page number is set back to 1 before loadHomeworkList is called, so the load sees
        // page 1.
        fragment.pageNumber = 1
        fragment.loadHomeworkList()
        fragment.timeOptionsLiveData?.dismiss()
        PrefsHelper.putString2("TIME_NAME_FILTER", timeBean.name)
    }
}

package callback

import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.paper.activity.PageZujuanPickerActivity
import event.PaperEvent
import io.reactivex.functions.Consumer

/** Basket float of the page picker: opens the question basket. */
class FloatViewCallback(private val activity: PageZujuanPickerActivity) : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/main/QuesCartActivity").withInt("subject_id", activity.subjectId.toIntOrNull() ?: 0).navigation()
    }
}

/** Refreshes the picker's basket badge when the basket changed elsewhere. */
class PaperEventConsumer(private val activity: PageZujuanPickerActivity) : Consumer<PaperEvent> {
    override fun accept(event: PaperEvent) {
        activity.updateBasketBadge()
    }
}

package elite

import android.annotation.SuppressLint
import app.network2.BaseApiCallback
import app.playback.CodeRegistry
import com.callalio.common.bean.NewQuestionBasketCenterBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.activity.EliteDetailActivity

/**
 * Reply of the basket question list on resume: stores the basket version, refills the basket id
 * set and the questions' in-basket flags, and refreshes the float badge.
 */
class BasketIdsObserver(private val activity: EliteDetailActivity) : BaseApiCallback() {
    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess(data: Any?) {
        val bean = (data as RetrofitBaseBean<*>?)?.data as NewQuestionBasketCenterBean? ?: return
        if (activity.isDestroyed || activity.isFinishing) return
        CodeRegistry.lastUpdateTime = bean.serverVersion?.toLong()?.takeIf { it >= 0L } ?: 0L
        activity.basketQuestionIds.clear()
        bean.structure?.forEach { group -> group.list?.forEach { activity.basketQuestionIds.add(it.id) } }
        activity.questionList.forEach { it.isAddToBasket = activity.basketQuestionIds.contains(it.id) }
        activity.adapter.notifyDataSetChanged()
        activity.updateBasketBadge()
    }

    override fun showToast(msg: String?) {}
}

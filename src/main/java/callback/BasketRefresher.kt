package callback

import app.bean.BasketSetHolder
import com.callalio.common.base.BaseApplication
import org.greenrobot.eventbus.EventBus

/** Tells the basket's listeners to refresh: the question ids now in the basket, posted on the given bus. */
object BasketRefresher {
    @JvmStatic
    fun postRefresh(bus: EventBus) = bus.post(BasketSetHolder(HashSet(BaseApplication.getInstance().basketQuesIdList)))

    /** postRefresh under the name the question compilation page calls (as BasketChangedNotifier). */
    @JvmStatic
    fun post(bus: EventBus) = postRefresh(bus)
}

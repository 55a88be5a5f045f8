package elite

import app.bean.BasketSetHolder
import com.callalio.common.base.BaseApplication
import org.greenrobot.eventbus.EventBus

/** Tells the other basket screens the basket's ids changed, with a copy of the current ids. */
object BasketEventPoster {
    @JvmStatic
    fun post(bus: EventBus) {
        bus.post(BasketSetHolder(HashSet(BaseApplication.getInstance().basketQuesIdList)))
    }
}

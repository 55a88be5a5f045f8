package dispatch

import org.greenrobot.eventbus.EventBus

/** The event bus, as the online-homework publish page gets it. */
object EventDispatcher {
    @JvmStatic
    fun get(): EventBus = EventBus.getDefault()
}

package app.event

/** greenrobot's default event bus under the name and accessor the basket and download pieces import it by. */
object EventDispatcher {
    @JvmStatic
    fun getDefault(): org.greenrobot.eventbus.EventBus = org.greenrobot.eventbus.EventBus.getDefault()
}

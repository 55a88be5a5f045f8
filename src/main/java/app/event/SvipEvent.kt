package app.event

/** greenrobot's default event bus under the name and accessor the login results post their events through. */
object SvipEvent {
    @JvmStatic
    fun toObservable(): org.greenrobot.eventbus.EventBus = org.greenrobot.eventbus.EventBus.getDefault()
}

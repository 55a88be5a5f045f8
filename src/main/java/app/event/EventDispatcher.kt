package app.event

/** greenrobot's default event bus under the name and accessor the basket and download pieces import it by. */
object EventDispatcher {
    @JvmStatic
    fun getDefault(): org.greenrobot.eventbus.EventBus = org.greenrobot.eventbus.EventBus.getDefault()

    /** getDefault, under the name the settings page's logout posts by. */
    @JvmStatic
    fun getInstance(): org.greenrobot.eventbus.EventBus = getDefault()
}

package event

/** greenrobot's event bus under the name ActivityClickListener imports. */
typealias EventCenter = org.greenrobot.eventbus.EventBus

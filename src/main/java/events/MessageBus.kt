package events

/** EventBus under the name the member page imports it by. */
typealias MessageBus = org.greenrobot.eventbus.EventBus

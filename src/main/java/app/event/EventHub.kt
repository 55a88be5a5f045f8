package app.event

/** greenrobot's event bus under the name the set-chapter-or-point button's branch imports it by. */
typealias EventHub = org.greenrobot.eventbus.EventBus

/** The same bus under the name the paper download's progress listener imports. */
typealias AppEventBus = org.greenrobot.eventbus.EventBus

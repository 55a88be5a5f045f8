package event

/** EventBus under the name the answer-sheet clicks import it by. */
typealias EventHub = org.greenrobot.eventbus.EventBus

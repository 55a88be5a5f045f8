package bus

/** The event bus under the name FollowWeChatQRDialog imports. */
typealias EventCenter = org.greenrobot.eventbus.EventBus

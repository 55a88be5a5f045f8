package app.compose.support

/** greenrobot's event bus and its subscriber annotation under the names the scanning and photo composition screen imports. */
typealias EventHub = org.greenrobot.eventbus.EventBus
typealias SubscribeEvent = org.greenrobot.eventbus.Subscribe

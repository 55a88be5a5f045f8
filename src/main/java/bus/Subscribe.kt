package bus

/** greenrobot's subscriber annotation under the name the phone check screen imports. */
typealias Subscribe = org.greenrobot.eventbus.Subscribe

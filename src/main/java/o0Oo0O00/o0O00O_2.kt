package o0Oo0O00

/** greenrobot's event bus under the scrambled name ClickActionListener imports it by. */
typealias o0O00O_2 = org.greenrobot.eventbus.EventBus

package o00O0OO

/** ARouter under the scrambled name ClickActionListener imports it by. */
typealias OooO00o_2 = com.alibaba.android.arouter.launcher.ARouter

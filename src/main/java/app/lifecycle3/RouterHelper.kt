package app.lifecycle3

/** ARouter under the name its callers import it by. */
typealias RouterHelper = com.alibaba.android.arouter.launcher.ARouter

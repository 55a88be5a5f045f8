package app.lifecycle3

/** ARouter under the name the first commit's files import it by. */
typealias RouterHelper = com.alibaba.android.arouter.launcher.ARouter

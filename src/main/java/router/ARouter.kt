package router

/** ARouter under the package the entrance-exam pieces import it from. */
typealias ARouter = com.alibaba.android.arouter.launcher.ARouter

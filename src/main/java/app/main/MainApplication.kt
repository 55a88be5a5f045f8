package app.main

/** The application under the name the paper screens' basket reply (com.callalio.paper.activity.BasketCallback) takes it by. */
typealias MainApplication = com.callalio.common.base.BaseApplication

package app.util

/** CommonUtils under the name the first commit's files import it by. */
typealias AbstractAuthHelper = app.util.CommonUtils

package app.network2

/** BaseApiCallback under the name the first commit's files import it by. */
typealias ApiCallback = app.network2.BaseApiCallback

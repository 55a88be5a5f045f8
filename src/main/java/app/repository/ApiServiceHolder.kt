package app.repository

import app.api.MessageApi

/**
 * service is mutable and nullable, so callers must check it before use.
 */
class ApiServiceHolder(service: MessageApi?) {
    /** The service, as a field the message list's row actions read. */
    @JvmField
    var messageApi: MessageApi? = service

    var service by ::messageApi

    /** service under the name the message list reads it by. */
    val apiService get() = service
}

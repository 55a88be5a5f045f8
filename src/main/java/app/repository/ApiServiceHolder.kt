package app.repository

import app.api.MessageApi

/**
 * service is mutable and nullable, so callers must check it before use.
 */
class ApiServiceHolder(var service: MessageApi?) {
    /** service under the name the message list reads it by. */
    val apiService get() = service
}

package helper

/** RequestHelper under the name its callers import it by. */
typealias LiveDataRequest = network.RequestHelper

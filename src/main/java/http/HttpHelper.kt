package http

/** RequestHelper under the name its callers import it by. */
typealias HttpHelper = network.RequestHelper

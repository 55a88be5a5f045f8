package http

/** RequestHelper under the name the first commit's files import it by. */
typealias HttpHelper = network.RequestHelper

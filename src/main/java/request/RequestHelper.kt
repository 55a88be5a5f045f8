package request

/** RequestHelper under the name its callers import. */
typealias RequestHelper = network.RequestHelper

package helper

/** RequestHelper under the name the first commit's files import it by. */
typealias LiveDataRequest = network.RequestHelper

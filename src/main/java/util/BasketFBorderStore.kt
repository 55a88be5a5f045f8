package util

/** The basket's server version (BasketVersion) under the name the elite album keeps it by. */
typealias BasketFBorderStore = utils.BasketVersion

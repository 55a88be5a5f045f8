package app.format

/** NumberFormatter under the name its callers import it by. */
typealias ChineseNumber = util.NumberFormatter

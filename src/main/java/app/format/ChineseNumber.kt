package app.format

/** NumberFormatter under the name the first commit's files import it by. */
typealias ChineseNumber = util.NumberFormatter

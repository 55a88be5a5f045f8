/*
 * Makes util.NumberFormatter importable from the format package as NumberFormatter.
 */
package format

typealias NumberFormatter = util.NumberFormatter

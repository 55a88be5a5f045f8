/*
 * Writes an error line under tag through Logger.e, whatever Logger.enabled holds.
 */
package app.compose.support

fun logError(tag: String, message: String) = Logger.e(tag, message)

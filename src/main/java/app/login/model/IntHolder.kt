/*
 * Read-only holder of a single Int value given to the constructor.
 */
package app.login.model

class IntHolder(val intValue: Int) {
}

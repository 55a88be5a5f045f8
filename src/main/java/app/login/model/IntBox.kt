/*
 * Wraps a single Int set at construction; plain class, so identity equality.
 */
package app.login.model

class IntBox(val intValue: Int) {
}

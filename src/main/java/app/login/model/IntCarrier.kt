/*
 * Carries one read-only Int; no equals override, so two instances never match by value.
 */
package app.login.model

class IntCarrier(val intValue: Int) {
}

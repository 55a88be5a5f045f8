/*
 * Immutable single-Int wrapper; the value cannot change after the object exists.
 */
package app.login.model

class IntWrapper(val intValue: Int) {
}

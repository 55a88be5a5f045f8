/*
 * Wraps one nullable String value, read-only after construction, identity equality.
 */
package app.login.model

class StringHolder(val value: String?) {
}

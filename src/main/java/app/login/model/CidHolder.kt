/*
 * Holds one non-null cid string, read-only after construction, compared by identity.
 */
package app.login.model

class CidHolder(val cid: String) {
}

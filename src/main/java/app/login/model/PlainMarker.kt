/*
 * Empty class with no members, carrying meaning only by type.
 */
package app.login.model

class PlainMarker {
}

/*
 * Declares Marker, an interface that has no members.
 */
package app.holder

interface Marker

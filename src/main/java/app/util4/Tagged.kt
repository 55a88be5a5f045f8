/*
 * Marker interface that declares no members.
 */
package app.util4

interface Tagged

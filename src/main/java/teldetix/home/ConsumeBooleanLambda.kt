/*
 * A shared no-op callback that accepts a Boolean and ignores it.
 */
package teldetix.home

val ConsumeBooleanLambda = { _: Boolean -> }

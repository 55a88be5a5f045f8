/*
 * Shared no-op callback for slots that need no action at all.
 */
package app.paper.parallel

val EmptyLambda1: () -> Unit = {}

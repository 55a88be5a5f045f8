/*
 * A function object that does nothing when invoked, for callers that need a handler.
 */
package com.callalio.paper.activity

internal object NoOpHandler : () -> Unit {
    override fun invoke() {}
}

/*
 * A function object that does nothing when invoked, for callers that need an action.
 */
package com.callalio.paper.activity

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}

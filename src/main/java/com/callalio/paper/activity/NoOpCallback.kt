/*
 * A function object that does nothing when invoked, for callers that need a callback.
 */
package com.callalio.paper.activity

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}

/*
 * Does nothing when invoked, for places that need an empty action.
 */
package com.callalio.paper.fragment

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}

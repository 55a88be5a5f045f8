/*
 * Empty no-argument callback for slots that require one but need no action.
 */
package com.callalio.me.fragment

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}

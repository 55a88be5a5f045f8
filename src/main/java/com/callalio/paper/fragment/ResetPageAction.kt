/*
 * When invoked, sets the fragment's pending action to 2 and then prompts the user to log in.
 */
package com.callalio.paper.fragment

internal class ResetPageAction(private val fragment: QuesDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.pendingAction = 2
        fragment.promptLogin()
    }
}

/*
 * Empty no-argument callback, used as the activation dialog's cancel handler.
 */
package com.callalio.me.fragment

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}

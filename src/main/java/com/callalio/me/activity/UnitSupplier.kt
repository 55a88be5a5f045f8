/*
 * A no-argument function object whose invoke does nothing.
 */
package com.callalio.me.activity

object UnitSupplier : () -> Unit {
    override fun invoke() {
    }
}

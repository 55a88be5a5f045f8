/*
 * Holds a shared no-argument lambda that does nothing when invoked.
 */
package com.callalio.me.activity

internal val EmptyUnitLambda = {}

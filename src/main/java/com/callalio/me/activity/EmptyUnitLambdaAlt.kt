/*
 * A second shared no-argument lambda that also does nothing.
 */
package com.callalio.me.activity

internal val EmptyUnitLambdaAlt = {}

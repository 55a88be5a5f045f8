/*
 * No-op action that takes no arguments.
 */
package com.callalio.me.fragment

val EmptyAction: () -> Unit = {
}

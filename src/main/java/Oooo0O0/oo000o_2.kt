package Oooo0O0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi

// Compose's Composer and Applier under the scrambled names the compiled tab and count-button pieces take them by.

typealias oo000o_2 = androidx.compose.runtime.Composer

typealias o000oOoO_2<N> = androidx.compose.runtime.Applier<N>

// The composer's members as the compiled pieces (the entrance exam's tabs, the count setting) call them by their scrambled names.

/** Whether the composer may skip this group (skipping). */
internal fun Composer.OooOo0() = skipping

internal fun Composer.OooOoo() = skipToGroupEnd()

internal fun Composer.OooO0o0(key: Int) = startReplaceableGroup(key)

@OptIn(InternalComposeApi::class)
internal fun <T> Composer.OooOo0O(local: CompositionLocal<T>) = consume(local)

internal fun Composer.OooOoO0() = applier

internal fun Composer.OooOo00() = startReusableNode()

/** Whether the composer is inserting new nodes (inserting). */
internal fun Composer.OooOOO() = inserting

internal fun <T> Composer.OooO0o(factory: () -> T) = createNode(factory)

internal fun Composer.Oooo0() = useNode()

internal fun Composer.OooOo0o() = disableReusing()

package stateutil

import androidx.compose.runtime.MutableState

/** app.compose.support's createMutableState under the package the collection status imports it from. */
fun <T> createMutableState(value: T): MutableState<T> = app.compose.support.createMutableState(value)

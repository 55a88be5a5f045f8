package app.compose.support

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A snapshot state holding [value] (Compose's mutableStateOf with the default policy). */
fun <T> createMutableState(value: T): MutableState<T> = mutableStateOf(value)

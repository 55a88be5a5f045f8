package app.ui.click2

import com.callalio.main.dialog.QuesSortDialog

// The screens' pick and action callbacks, under the names the dispatchers call them by.
fun <T> ((T) -> Unit).select(value: T) = invoke(value)
fun <T> ((T) -> Unit).onSelected(value: T) = invoke(value)
fun <T> ((T) -> Unit).onSortSelected(value: T) = invoke(value)
fun <A, B, C, D> ((A, B, C, D) -> Unit).handleAction(a: A, b: B, c: C, d: D) = invoke(a, b, c, d)
val QuesSortDialog.sortListener get() = onItemClick

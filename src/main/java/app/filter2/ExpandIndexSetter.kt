package app.filter2

import androidx.compose.runtime.MutableState

// Collapses the open filter if one is expanded (sets -1); otherwise expands the filter at `index`.
internal class ExpandIndexSetter(private val expandIndex: MutableState<Int>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Any open filter collapses, even when another is tapped. For example, open 2 and tap 3
        // gives -1; open -1 and tap 3 gives 3.
        val next = if (expandIndex.value > -1 || expandIndex.value == index) -1 else index
        expandIndex.value = next
    }
}

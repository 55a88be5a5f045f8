package app.filter2

import androidx.compose.runtime.MutableState

// Collapses every filter by setting the expanded index to -1.
internal class ExpandIndexResetter(private val expandIndex: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        // -1 means no filter is expanded, as in ExpandIndexSetter.
        expandIndex.value = -1
    }
}

/*
 * Callback that passes subjects.size to onSelect, one past the last index; three subjects give 3.
 */
package teldetix.home

class SelectLastIndexAction(
    private val onSelect: (Int) -> Unit,
    private val subjects: ArrayList<String>
) : () -> Unit {
    override fun invoke() {
        onSelect(subjects.size)
    }
}

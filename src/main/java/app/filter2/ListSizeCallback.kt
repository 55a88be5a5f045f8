package app.filter2

/**
 * List size callback
 *
 * @property callback
 * @property list
 */
class ListSizeCallback(
    private val callback: (Int) -> Unit, private val list: ArrayList<String>
) : (() -> Unit) {

    override fun invoke() {
        // The size is read at call time, so later changes to the list count.
        callback(list.size)
    }

}

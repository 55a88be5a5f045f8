package app.filter2

// Passes the current page index on to the callback.
internal class PageIndexForwarder(private val onIndexChange: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(current: Int) {
        // Each call reaches the callback, even with an unchanged index.
        onIndexChange(current)
    }
}

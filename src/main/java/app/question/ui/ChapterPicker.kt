/*
 * Forwards each selected index unchanged to the wrapped callback.
 */
package app.question.ui

class ChapterPicker(private val callback: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(index: Int) {
        callback(index)
    }
}

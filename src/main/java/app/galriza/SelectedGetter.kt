/*
 * Forwards each selection check to the owning popup's selectedGetter lambda.
 */
package app.galriza

class SelectedGetter<T>(val owner: SelectPopup<T>) : (T) -> Boolean {
    override fun invoke(arg: T): Boolean = owner.selectedGetter(arg)
}

/*
 * Forwards each text lookup to the owning popup's textGetter lambda.
 */
package app.galriza

class TextGetter<T>(val owner: SelectPopup<T>) : (T) -> String {
    override fun invoke(p1: T): String = owner.textGetter(p1)
}

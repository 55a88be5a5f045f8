/*
 * Casts the value to Number and returns its integer part as text, so 2.9 gives "2".
 */
package app.homework.listeners

object IntToStringFunction : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return (value as Number).toInt().toString()
    }
}

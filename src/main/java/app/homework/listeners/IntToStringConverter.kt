/*
 * Casts the value to Number and returns its truncated integer as text, so 3.7 gives "3".
 */
package app.homework.listeners

object IntToStringConverter : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return (value as Number).toInt().toString()
    }
}

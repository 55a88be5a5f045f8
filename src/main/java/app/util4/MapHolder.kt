/*
 * Holds one insertion-ordered map of arbitrary keys and values.
 */
package app.util4

class MapHolder {
    val map = LinkedHashMap<Any, Any>()
}

/*
 * Declares a read-only pair of a string key and a non-null value.
 */
package keyvalue

interface KeyValue {
    val key: String
    val value: Any
}

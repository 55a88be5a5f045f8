/*
 * Carries no state: every instance equals every other and hashes by its class.
 */
package app.util4

internal class ComparableState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComparableState) return false
        return true
    }

    override fun hashCode(): Int = javaClass.hashCode()
}

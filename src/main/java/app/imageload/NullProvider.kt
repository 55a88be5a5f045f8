/*
 * Default factory for a composition local that always yields null.
 */
package app.imageload

object NullProvider : () -> Nothing? {
    override fun invoke(): Nothing? = null
}

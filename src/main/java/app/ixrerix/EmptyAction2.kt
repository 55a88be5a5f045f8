/*
 * A stateless singleton no-argument function whose invoke does nothing, usable wherever a () ->
 * Unit is expected.
 */
package app.ixrerix

object EmptyAction2 : () -> Unit {
    override fun invoke() {

    }
}

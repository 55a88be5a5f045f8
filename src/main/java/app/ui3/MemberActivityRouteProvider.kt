/*
 * When invoked, navigates through Router to the common member activity route.
 */
package app.ui3

import app.callback.Router

object MemberActivityRouteProvider:() -> Unit {
    override fun invoke() {
        Router.navigate("/common/MemberActivity")
    }
}

/*
 * Singleton callback that routes to the real-name authentication screen by its path.
 */
package app.paper.ui

import app.callback.Router

object RealNameAuthRoute : () -> Unit {
    override fun invoke() {
        Router.navigate("/paper/RealNameAuthActivity")
    }
}

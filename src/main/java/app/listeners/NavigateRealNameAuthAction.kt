package app.listeners

import app.callback.Router

/** () -> Unit -> Navigate to real-name authentication screen */
object NavigateRealNameAuthAction : () -> Unit {

    override fun invoke() {
        // Stateless object; every invocation navigates to the same fixed route.
        Router.navigate("/paper/RealNameAuthActivity")
    }
}

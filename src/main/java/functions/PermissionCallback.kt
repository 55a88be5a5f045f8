package functions

import io.reactivex.functions.Consumer

/** Receives a permission request's answer (or another single result) as the request's Observable emits it. */
interface PermissionCallback<T> : Consumer<T> {
    fun handleResult(arg: T)

    override fun accept(t: T) = handleResult(t)
}

package app.lifecycle

import app.text.Disposable

/**
 * Disposable that unregisters its registry registration when it is disposed.
 */
class DisposableHandle(
    val registration: Registry.Registration,
) : Disposable {
    override fun dispose() = registration.unregister()
}

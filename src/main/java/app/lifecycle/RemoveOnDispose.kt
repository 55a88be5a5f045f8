package app.lifecycle

import app.text.Disposable

internal class RemoveOnDispose(
    val remover: ContentHostState.Remover,
    val host: ContentHostState,
    val key: Any,
) : Disposable {
    /**
     * On dispose, hands the host's values to the remover, then removes this key's entry from the
     * host.
     */
    override fun dispose() {
        remover.onRemove(host.values)
        host.entries.remove(key)
    }
}

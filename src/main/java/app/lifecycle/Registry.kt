package app.lifecycle

/** A registry whose entries DisposableHandle unregisters when it is disposed. */
interface Registry {
    interface Registration {
        fun unregister()
    }
}

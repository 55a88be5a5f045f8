package bus

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Typed channels over RxBus: of(type).get().observe(observer) hears each event of that type posted on RxBus. */
class EventBus private constructor() {
    fun <T : Any> of(type: Class<T>) = Channel(type)

    class Channel<T : Any>(private val type: Class<T>) {
        fun get() = this

        fun observe(observer: Consumer<T>): Disposable = RxBus.instance.with(type).toObservable().subscribe(observer)
    }

    companion object {
        val instance: EventBus by lazy { EventBus() }
    }
}

package bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** In-process event bus on RxJava: post(event) reaches every subscriber of that event type. */
class RxBus private constructor() {
    private val subject = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = subject.onNext(event)

    fun <T : Any> with(type: Class<T>): Stream<T> = Stream(subject.ofType(type))

    class Stream<T>(private val observable: Observable<T>) {
        fun toObservable(): Observable<T> = observable
    }

    companion object {
        val instance: RxBus by lazy { RxBus() }
    }
}

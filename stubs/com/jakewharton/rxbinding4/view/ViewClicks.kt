// Stand-in for RxBinding 4's View.clicks() (com.jakewharton.rxbinding4), built on the RxJava 2 the
// app uses: emits Unit on each click until disposed, which removes the click listener.
@file:JvmName("RxView")
@file:JvmMultifileClass

package com.jakewharton.rxbinding4.view

import android.view.View
import io.reactivex.Observable

fun View.clicks(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
    emitter.setCancellable { setOnClickListener(null) }
}

// Stand-in for RxBinding 4's View.clicks() (com.jakewharton.rxbinding4), built on the RxJava 2 the
// app uses: the app's copy of RxBinding's click observable (tracking/ViewClickObservable),
// which emits Unit on each click until disposed, which removes the click listener.
@file:JvmName("RxView")
@file:JvmMultifileClass

package com.jakewharton.rxbinding4.view

import android.view.View
import io.reactivex.Observable
import tracking.ViewClickObservable

@Suppress("UNCHECKED_CAST")
fun View.clicks(): Observable<Unit> = ViewClickObservable(this) as Observable<Unit>

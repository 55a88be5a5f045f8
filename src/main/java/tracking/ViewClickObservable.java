/*
 * Turns clicks on a view into an RxJava stream. Subscribing on the main thread installs a
 * ClickListener that is both the view's click listener and the subscriber's disposable. Each click
 * emits Unit.INSTANCE until disposal, which removes the listener from the view. A subscription
 * from any other thread gets an IllegalStateException instead, and no listener is installed.
 */
package tracking;

import android.os.Looper;
import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.android.MainThreadDisposable;

import io.reactivex.disposables.Disposables;

import io.reactivex.internal.functions.Functions;

public final class ViewClickObservable extends Observable<Object> {
    public final View view;

    /**
     * Each subscription gets its own instance.
     */
    public static final class ClickListener extends MainThreadDisposable implements android.view.View.OnClickListener {
        public final Observer<? super Object> observer;
        public final View view;

        public ClickListener(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public final void onClick(View view) {
            DataAutoTrackHelper.trackViewOnClick(view);
            // Each click emits Unit.INSTANCE unless the listener is disposed.
            if (!isDisposed()) {
                observer.onNext(Unit.INSTANCE);
            }
        }

        /** Disposing (on the main thread, as MainThreadDisposable runs it) takes the listener off the view. */
        @Override
        protected final void onDispose() {
            view.setOnClickListener(null);
        }
    }

    public ViewClickObservable(View view) {
        this.view = view;
    }

    @Override
    public final void subscribeActual(Observer<? super Object> observer) {
        // Off the main thread the observer gets an empty disposable and an error instead of a listener
        boolean onMainThread;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Runnable emptyRunnable = Functions.EMPTY_RUNNABLE;
            // onSubscribe must come before onError under the Observable contract, so an empty
            // disposable is supplied first.
            observer.onSubscribe(Disposables.fromRunnable(emptyRunnable));
            observer.onError(new IllegalStateException(new StringBuilder("Expected to be called on the main thread but was ")
                    .append(Thread.currentThread().getName()).toString()));
            onMainThread = false;
        } else {
            onMainThread = true;
        }
        if (!onMainThread) {
            return;
        }
        ClickListener clickListener = new ClickListener(view, observer);
        // The observer gets its disposable before the listener is attached, so it can dispose
        // before any click arrives.
        observer.onSubscribe(clickListener);
        // This replaces any click listener the view already had, including one from an earlier
        // subscription.
        view.setOnClickListener(clickListener);
    }
}

/*
 * Clears a view's click listener once, the first time unbind is called, and does nothing on later
 * calls. The instance must also be a ViewClickObservable.ClickListener, because its view is
 * reached through that cast. Off the main thread, the clearing is posted to the main thread
 * instead of run inline.
 */
package app.ui.click3;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import tracking.ViewClickObservable;

import binding.Unbindable;

import mainthread.MainThreadPoster;

public abstract class OneShotClickUnbinder implements Unbindable {
    public final AtomicBoolean clicked = new AtomicBoolean();

    @Override // binding.Unbindable
    public final void unbind() {
        // compareAndSet lets exactly one caller switch the flag from false to true, even when
        // several threads race.
        if (this.clicked.compareAndSet(false, true)) {
            // Comparing loopers tells whether the current thread is the main thread, so the
            // listener can be cleared at once.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ((ViewClickObservable.ClickListener) this).view.setOnClickListener(null);
                return;
            }
            // Views may only be touched on the main thread
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public final void run() {
                    ((ViewClickObservable.ClickListener) OneShotClickUnbinder.this).view.setOnClickListener(null);
                }
            });
        }
    }
}

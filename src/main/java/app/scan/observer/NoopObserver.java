package app.scan.observer;

import androidx.lifecycle.Observer;

/** Observes the camera screen's log replies and does nothing with them. */
public final class NoopObserver implements Observer {
    public static final NoopObserver instance = new NoopObserver();

    @Override
    public final void onChanged(Object obj) {
    }
}

/*
 * Provides one shared scroll-changed listener instance; its callback only reads
 * MeNewFragment.companion and updates no view or state.
 */
package app.fragment.handlers;

import android.view.ViewTreeObserver;

import com.callalio.main.fragment.MeNewFragment;

public final class MeScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public static final MeScrollListener INSTANCE = new MeScrollListener();

    @Override
    public final void onScrollChanged() {
        MeNewFragment.Companion companion = MeNewFragment.companion;
    }
}

/*
 * Handles a string result delivered through a WebView ValueCallback. When the text parses as a
 * positive number, it schedules two UI tasks on the fragment's views: one posted on the app bar
 * and one, carrying the parsed number, posted on the scroll view.
 */
package app.listeners;

import android.webkit.ValueCallback;

import androidx.activity.OooO0o_2;
import androidx.core.widget.NestedScrollView;

import app.task.DeferredTask;
import kotlin.text.StringsKt;

import com.google.android.material.appbar.AppBarLayout;
import com.callalio.paper.R;
import com.callalio.paper.fragment.EnglishReadDetailFragment;

public final class EnglishReadValueCallback implements ValueCallback {
    public final EnglishReadDetailFragment fragment;

    public EnglishReadValueCallback(EnglishReadDetailFragment englishReadDetailFragment) {
        this.fragment = englishReadDetailFragment;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        EnglishReadDetailFragment englishReadDetailFragment = this.fragment;
        String str = (String) obj;
        EnglishReadDetailFragment.Companion companion = EnglishReadDetailFragment.COMPANION;
        Double doubleOrNull = StringsKt.toDoubleOrNull(str);
        if (doubleOrNull != null && doubleOrNull.doubleValue() > 0.0d) {
            // requireView throws if the fragment has no view when the result arrives. Each post
            // queues its task on the UI thread instead of running it now.
            AppBarLayout appBarLayout = (AppBarLayout) englishReadDetailFragment.requireView().findViewById(R.id.container);
            appBarLayout.post(new OooO0o_2(englishReadDetailFragment, 17));
            NestedScrollView nestedScrollView = (NestedScrollView) englishReadDetailFragment.requireView().findViewById(R.id.scroll_view);
            nestedScrollView.post(new DeferredTask(englishReadDetailFragment, doubleOrNull, 4));
        }
    }
}

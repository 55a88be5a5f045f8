/*
 * Runs a deferred image load chosen by kind. For kind 0 the three slots hold a host View, a
 * UrlPath and a target ImageView, and Glide loads the path into the image at original size; any
 * other kind returns without doing anything.
 */
package app.ui.click;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.playback.GlideImageLoader;
import app.playback.UrlPath;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import checks.NullChecks;

public final class LoadRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public LoadRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                final View view = (View) this.first;
                UrlPath urlPath = (UrlPath) this.second;
                final ImageView imageView = (ImageView) this.third;
                NullChecks.checkNotNullParameter(view, "$this_run");
                NullChecks.checkNotNullParameter(urlPath, "$glideUrl");
                GlideImageLoader loader = GlideImageLoader.INSTANCE;
                // Skipping the memory cache and using DiskCacheStrategy.NONE makes each run fetch
                // the image again instead of reusing a cached copy. The request is tied to the
                // host view's context.
                Glide.with(view.getContext()).load(urlPath).apply(GlideImageLoader.originalSizeOptions).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                return;
        }
    }
}

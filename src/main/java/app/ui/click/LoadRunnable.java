package app.ui.click;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;

import app.playback.GlideImageLoader;
import app.playback.UrlPath;

import cache.DiskCachePolicy;
import checks.NullChecks;
import network.CallResponse;
import network.CallWrapper;
import network.ResponseCallback;

/**
 * Runnable whose behaviour is picked by kind. first, second and third are cast to that branch's
 * types.
 */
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
                // The memory cache is skipped and the disk policy is NONE, so every run fetches
                // the image from the URL again.
                Glide.with(view.getContext()).load(urlPath).OooO0O0_5(GlideImageLoader.originalSizeOptions).skipMemoryCache(true).diskCacheStrategy(DiskCachePolicy.NONE).into(imageView);
                return;
            default:
                // Delivers a finished call to its callback. Each run calls exactly one of
                // onFailure or onResponse, never both.
                CallWrapper callWrapper = (CallWrapper) this.first;
                ResponseCallback callback = (ResponseCallback) this.second;
                CallResponse response = (CallResponse) this.third;
                // A call canceled in the meantime reports a failure instead of its response
                if (callWrapper.call.realCall.isCanceled()) {
                    callback.onFailure(callWrapper.call, new IOException("Canceled"));
                    break;
                } else {
                    callback.onResponse(callWrapper.call, response);
                    break;
                }
        }
    }
}

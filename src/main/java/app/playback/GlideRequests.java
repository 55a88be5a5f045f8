/*
 * Makes every builder-returning override hand back a GlideRequestBuilder, either built directly in
 * OooOO0 or cast from the OooOOOO_2 superclass result, and routes request options through
 * AppRequestOptions. The Bitmap, Integer and Uri loads first call this class's own OooOO0o() and
 * then apply the model to the builder it returns.
 */
package app.playback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.OooOOOO_2;
import com.bumptech.glide.request.RequestOptions;

import app.lifecycle3.ObserverRegistry;
import app.lifecycle3.Marker;

public final class GlideRequests extends OooOOOO_2 {
    public GlideRequests(Glide glide, ObserverRegistry registry, Marker marker, Context context) {
        super(glide, registry, marker, context);
    }

    @Override  // com.bumptech.glide.OooOOOO_2
    public final com.bumptech.glide.OooOOO_2 OooOO0(Class resourceClass) {
        // Hands the new builder the inherited OooOO0 and OooOO0O fields together with this
        // instance and the requested resource class.
        return new GlideRequestBuilder<>(OooOO0, this, resourceClass, OooOO0O);
    }

    @Override  // com.bumptech.glide.OooOOOO_2
    public final com.bumptech.glide.OooOOO_2 OooOO0O() {
        // The cast succeeds only if the superclass returns a GlideRequestBuilder; any other
        // builder type throws ClassCastException at runtime.
        return (GlideRequestBuilder) super.OooOO0O();
    }

    @Override  // com.bumptech.glide.OooOOOO_2
    public final com.bumptech.glide.OooOOO_2 OooOO0o() {
        return (GlideRequestBuilder) super.OooOO0o();
    }

    @Override  // com.bumptech.glide.OooOOOO_2
    public final com.bumptech.glide.OooOOO_2 OooOOO0() {
        return (GlideRequestBuilder) super.OooOOO0();
    }

    @Override  // com.bumptech.glide.OooOOOO_2
    public final com.bumptech.glide.OooOOO_2 OooOOOO(Bitmap bitmap) {
        // Starts from the OooOO0o() override above, so OooO is called on a GlideRequestBuilder,
        // and its result is cast again.
        return (GlideRequestBuilder) OooOO0o().OooO(bitmap);
    }

    @Override  // com.bumptech.glide.OooOOOO_2
    public final com.bumptech.glide.OooOOO_2 OooOOOo(Drawable drawable) {
        return (GlideRequestBuilder) super.OooOOOo(drawable);
    }

    @Override  // com.bumptech.glide.OooOOOO_2
    public final com.bumptech.glide.OooOOO_2 OooOOo(Integer resourceId) {
        return (GlideRequestBuilder) OooOO0o().OooOO0o(resourceId);
    }

    @Override  // com.bumptech.glide.OooOOOO_2
    public final com.bumptech.glide.OooOOO_2 OooOOo0(Uri uri) {
        return (GlideRequestBuilder) OooOO0o().OooOO0O(uri);
    }

    @Override  // com.bumptech.glide.OooOOOO_2
    public final com.bumptech.glide.OooOOO_2 OooOOoo(Object model) {
        return (GlideRequestBuilder) super.OooOOoo(model);
    }

    @Override  // com.bumptech.glide.OooOOOO_2
    public final com.bumptech.glide.OooOOO_2 OooOo00(String path) {
        return (GlideRequestBuilder) super.OooOo00(path);
    }

    @Override  // com.bumptech.glide.OooOOOO_2
    public final void OooOo0o(RequestOptions options) {
        // Options of another type are first applied onto the app's own options type.
        if(!(options instanceof AppRequestOptions)) {
            // A null options value also fails the instanceof check and so takes this wrapping
            // path.
            super.OooOo0o(new AppRequestOptions().OooO00o(options));
            return;
        }
        // An AppRequestOptions instance is handed on as the same object, with no new options built
        // here.
        super.OooOo0o(options);
    }

    public final GlideRequestBuilder<Drawable> loadDrawable(Object model) {
        // Makes the same call as OooOOoo but declares the type as GlideRequestBuilder<Drawable>,
        // so callers need no cast of their own.
        return (GlideRequestBuilder) super.OooOOoo(model);
    }
}

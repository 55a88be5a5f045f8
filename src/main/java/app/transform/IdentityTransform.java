/*
 * Image transformation that returns the given resource unchanged for any target size and adds
 * nothing to the disk cache key; the shared raw-typed INSTANCE serves every element type.
 */
package app.transform;

import android.content.Context;

import java.security.MessageDigest;

import engine.Resource;

import load.ImageTransformation;

public final class IdentityTransform<T> implements ImageTransformation<T> {
    public static final IdentityTransform INSTANCE = new IdentityTransform<>();
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
    public final Resource<T> transform(Context context, Resource<T> resource, int width, int height) {
        return resource;
    }
}

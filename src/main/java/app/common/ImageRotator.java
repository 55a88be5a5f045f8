package app.common;

import android.content.Context;
import android.net.Uri;

import app.playback.ImageUtils;

/** ImageUtils under the name the photo composition camera calls it by. */
public final class ImageRotator {
    public static Uri rotateImage(Context context, int degree, Uri imageUri) {
        return ImageUtils.rotateImage(context, degree, imageUri);
    }
}

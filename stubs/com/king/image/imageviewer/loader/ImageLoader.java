// Stand-in for jenly1314 ImageViewer (com.king.image.imageviewer), which no registry serves.
// Loads one image source (a URL string, a Uri, a file or a Bitmap) into an ImageView.
package com.king.image.imageviewer.loader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, ImageView imageView, Object source);
}

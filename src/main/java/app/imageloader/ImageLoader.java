package app.imageloader;

import android.widget.ImageView;

/** Loads pictures for the image picker; GlobalConfig holds the one in use. */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url);

    /** For the full-size preview, without the memory cache. */
    void loadImageNoCache(ImageView imageView, String url);

    /** loadImageNoCache, as the picker's preview pager calls it. */
    default void loadPreImage(ImageView imageView, String url) {
        loadImageNoCache(imageView, url);
    }

    void clear();
}

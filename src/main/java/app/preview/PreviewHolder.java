package app.preview;

import java.util.List;

import app.model.MediaItem;

/** The image picker's list for its preview page, handed over outside the intent (imagepicker/ImageClickListener sets it). */
public final class PreviewHolder {
    public static final PreviewHolder INSTANCE = new PreviewHolder();
    public List<MediaItem> mediaList;

    public static PreviewHolder getInstance() {
        return INSTANCE;
    }
}

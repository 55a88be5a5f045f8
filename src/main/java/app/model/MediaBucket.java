/*
 * Names one album, with a cover image path and the items it holds, as MediaGrouper builds them.
 */
package app.model;

import java.util.ArrayList;

public final class MediaBucket {
    public String name;
    public ArrayList<MediaItem> items;
    public String coverPath;

    public MediaBucket(String name, String coverPath, ArrayList<MediaItem> items) {
        this.name = name;
        this.coverPath = coverPath;
        // The list is stored as given, so changes made through the caller's reference show up
        // here.
        this.items = items;
    }
}

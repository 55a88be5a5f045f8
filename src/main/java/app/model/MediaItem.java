/*
 * Holds one media row as filled in by the image and video queries.
 */
package app.model;

public final class MediaItem {

    public String path;
    public long duration;
    /**
     * Boxed type, so it can be null, unlike the primitive fields.
     */
    public Integer bucketId;
    public String bucketName;
    public long dateTaken;

}

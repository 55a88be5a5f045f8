/*
 * Describes the video MediaStore query that AbstractQuery runs: content URI, columns and how each
 * row becomes a MediaItem. It applies no row filter, so every video row the provider returns is
 * kept. parseCursor works like the image query's and also reads duration, which lets videos carry
 * a length that images lack.
 */
package app.media2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.query.AbstractQuery;

import app.model.MediaItem;

public final class VideoQuery extends AbstractQuery {

    public VideoQuery(Context context) {
        super(context, 2);
    }

    @Override
    public final Uri getContentUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public final String[] getProjection() {
        // Besides the columns the image query fetches, this projection adds DURATION, which
        // parseCursor reads below.
        return new String[] {MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_TAKEN
        };
    }

    @Override
    public final String getSelection() {
        // A null selection, together with the null arguments below, leaves the query unfiltered.
        return null;
    }

    @Override
    public final String[] getSelectionArgs() {
        return null;
    }

    @Override
    public final Object parseCursor(Cursor cursor) {
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
        Integer bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
        String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
        // The duration goes straight from the column into MediaItem.duration without conversion.
        long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
        long datetaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));

        MediaItem item = new MediaItem();
        item.path = path;
        item.bucketId = bucketId;
        item.bucketName = bucketName;
        item.duration = duration;
        item.dateTaken = datetaken;
        return item;
    }

    @Override
    public final void prepare() {
    }
}

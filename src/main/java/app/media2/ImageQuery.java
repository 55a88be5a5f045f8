/*
 * Describes the image MediaStore query that AbstractQuery runs: where to query, which columns to
 * fetch, which rows to keep and how to turn a row into a MediaItem. The selection and its
 * arguments work as a pair, keeping only JPEG, PNG and GIF rows. parseCursor reads the cursor's
 * current row and fills in path, bucket and date taken.
 */
package app.media2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.query.AbstractQuery;

import app.model.MediaItem;

public final class ImageQuery extends AbstractQuery {

    public ImageQuery(Context context) {
        super(context, 2);
    }

    @Override
    public final Uri getContentUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public final String[] getProjection() {
        // parseCursor looks up each column by name, so every column it reads must stay in this
        // projection; getColumnIndex returns -1 for a missing one.
        return new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN
        };
    }

    @Override
    public final String getSelection() {
        // Each of the three "=?" placeholders is bound in order to one entry of getSelectionArgs,
        // so the two counts must match.
        return MediaStore.Images.ImageColumns.MIME_TYPE + "=? or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=? or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=?";
    }

    @Override
    public final String[] getSelectionArgs() {
        // A row passes when its MIME type equals any one of these three, as the clauses are joined
        // with "or".
        return new String[] {"image/jpeg", "image/png", "image/gif"};
    }

    @Override
    public final Object parseCursor(Cursor cursor) {
        // Reads only the row the cursor is on now; moving the cursor is left to the caller.
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
        Integer bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
        String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
        long datetaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));

        // duration stays at its default of 0 here, because only the video query reads that column.
        MediaItem item = new MediaItem();
        item.path = path;
        item.bucketId = bucketId;
        item.bucketName = bucketName;
        item.dateTaken = datetaken;
        return item;
    }

    @Override
    public final void prepare() {
    }
}

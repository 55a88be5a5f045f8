package app.query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * The image picker's media query (lcw ImagePicker's, which no registry serves; com/lcw stands in for the
 * picker): ImageQuery and VideoQuery give its content URI, columns, selection and the parse of a row;
 * queryMedia runs it, newest first.
 */
public abstract class AbstractQuery {
    protected final Context context;
    protected final int flags;

    protected AbstractQuery(Context context, int flags) {
        this.context = context;
        this.flags = flags;
    }

    public abstract Uri getContentUri();

    public abstract String[] getProjection();

    public abstract String getSelection();

    public abstract String[] getSelectionArgs();

    public abstract Object parseCursor(Cursor cursor);

    public abstract void prepare();

    public ArrayList<Object> queryMedia() {
        prepare();
        ArrayList<Object> items = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(getContentUri(), getProjection(), getSelection(),
                getSelectionArgs(), MediaStore.MediaColumns.DATE_TAKEN + " DESC")) {
            while (cursor != null && cursor.moveToNext()) items.add(parseCursor(cursor));
        }
        return items;
    }
}

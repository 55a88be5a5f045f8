/*
 * Creates the SQLite database behind the events URIs: a single events table holding each event's
 * JSON text and creation time, indexed on created_at. TrackDataStore's oldest-first queries sort
 * by that column. An upgrade drops and rebuilds the table, so every stored event is lost when the
 * version rises.
 */
package autotrack.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class TrackDbHelper extends SQLiteOpenHelper {
    public TrackDbHelper(Context context) {
        super(context, "analyticsdatadb", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("SA.SQLiteOpenHelper", "Database onCreate");
        // _id increases with each insert, which deleteEventsUpTo relies on when it deletes by an
        // _id bound.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, data STRING NOT NULL, created_at INTEGER NOT NULL);");
        db.execSQL("CREATE INDEX IF NOT EXISTS time_idx ON events (created_at);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("SA.SQLiteOpenHelper", "Database onUpgrade");
        db.execSQL("DROP TABLE IF EXISTS events");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, data STRING NOT NULL, created_at INTEGER NOT NULL);");
        db.execSQL("CREATE INDEX IF NOT EXISTS time_idx ON events (created_at);");
    }
}

/*
 * Serves a ContentProvider through which several processes share app lifecycle state and a queue
 * of tracked events. Three flag URIs read and write single values in a private SharedPreferences
 * file. The events URI maps insert, query and delete onto the events table of TrackDbHelper.
 * onCreate must run first, because it registers the URI codes and fills the static preferences,
 * editor and matcher that every other method uses.
 */
package com.soldatix.autotrack.android.sdk.data;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import autotrack.storage.TrackDbHelper;

import codec.CodecUtils;

/**
 * 使用系统的 ContentProvider 机制进行多进程间的数据同步。
 */
public class DataContentProvider extends ContentProvider {
    /**
     * Static, so every instance shares one preferences file and one editor, and keys and values
     * are stored only in their CodecUtils.encode form.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor preferencesEditor;
    /**
     * Codes under authority <package>.DataContentProvider are app_started 1, app_end_state 2,
     * app_paused_time 3 and events 4; any other URI gets NO_MATCH and falls to the default
     * branches.
     */
    public static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public TrackDbHelper databaseHelper;
    public ContentResolver contentResolver;

    /**
     * Looks up the encoded key and decodes the stored value before parsing it. A missing key
     * yields true, and decoded text other than true, in any letter case, yields false.
     */
    public Boolean readBoolean(String key) {
        Boolean defaultValue = true;
        String booleanString = preferences.getString(CodecUtils.encode(key.getBytes()), "");
        if (booleanString.equals("")) {
            return defaultValue;
        }

        return Boolean.parseBoolean(new String(CodecUtils.decode(booleanString)));
    }

    /**
     * Only stages the change on the shared editor; nothing is saved until a caller commits.
     */
    public void writeBoolean(String key, Boolean value) {
        preferencesEditor.putString(CodecUtils.encode(key.getBytes()), CodecUtils.encode(value.toString().getBytes()));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only events rows can be deleted; every other URI deletes nothing and returns 0.
        switch (uriMatcher.match(uri)) {
            case 4:
                return databaseHelper.getWritableDatabase().delete("events", selection, selectionArgs);
            default:
                break;
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Flag URIs return the given URI, while events returns it with the new row id appended, for
     * example events/42. Null values are ignored and the URI comes back unchanged.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        if (contentValues == null) {
            return uri;
        }

        switch (uriMatcher.match(uri)) {
            case 1:
                writeBoolean("$app_started", contentValues.getAsBoolean("$app_started"));
                // app_started is committed before observers are notified, so a process that
                // queries on the change sees the new value; no other code here sends a
                // notification.
                preferencesEditor.commit();
                contentResolver.notifyChange(uri, null);
                break;
            case 2:
                // app_end_state and app_paused_time are only staged here and are saved by the
                // commit after the switch.
                writeBoolean("$app_end_state", contentValues.getAsBoolean("$app_end_state"));
                break;
            case 3:
                Long pausedTime = contentValues.getAsLong("$app_paused_time");
                preferencesEditor.putString(CodecUtils.encode("$app_paused_time".getBytes()), CodecUtils.encode(pausedTime.toString().getBytes()));
                break;
            case 4:
                SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
                // A row missing data or created_at is not inserted, and the plain URI is returned.
                if (!contentValues.containsKey("data") || !contentValues.containsKey("created_at")) {
                    return uri;
                }

                long rowID = db.insert("events", "_id", contentValues);
                return ContentUris.withAppendedId(uri, rowID);
            default:
                break;
        }

        preferencesEditor.commit();
        return uri;
    }

    @Override
    public boolean onCreate() {
        if (getContext() != null) {
            // The package name gives both the authority and the preferences file name, so each
            // host app gets its own.
            String providerAuthorities = getContext().getPackageName();
            uriMatcher.addURI(providerAuthorities + ".DataContentProvider", "events", 4);
            uriMatcher.addURI(providerAuthorities + ".DataContentProvider", "app_started", 1);
            uriMatcher.addURI(providerAuthorities + ".DataContentProvider", "app_end_state", 2);
            uriMatcher.addURI(providerAuthorities + ".DataContentProvider", "app_paused_time", 3);
            preferences = getContext().getSharedPreferences(providerAuthorities + ".cache", Context.MODE_PRIVATE);
            preferencesEditor = preferences.edit();
            preferencesEditor.apply();

            contentResolver = getContext().getContentResolver();
            databaseHelper = new TrackDbHelper(getContext());
        }

        return false;
    }

    /**
     * Flag codes answer with a one-row MatrixCursor whose single column is named after the key,
     * with booleans given as 1 or 0; unmatched URIs return null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = null;

        switch (uriMatcher.match(uri)) {
            case 1:
                int isAppStartedInt = readBoolean("$app_started") ? 1 : 0;

                cursor = new MatrixCursor(new String[]{"$app_started"});
                cursor.addRow(new Object[]{isAppStartedInt});
                break;
            case 2:
                int isAppEndedInt = readBoolean("$app_end_state") ? 1 : 0;
                cursor = new MatrixCursor(new String[]{"$app_end_state"});
                cursor.addRow(new Object[]{isAppEndedInt});
                break;
            case 3:
                // A missing timestamp reads as 0; otherwise the decoded text is parsed as the
                // decimal long that insert stored.
                long appPausedTime = 0;
                String pausedTime = preferences.getString(CodecUtils.encode("$app_paused_time".getBytes()), "");
                if (!pausedTime.equals("")) {
                    appPausedTime = Long.parseLong(new String(CodecUtils.decode(pausedTime)));
                }
                cursor = new MatrixCursor(new String[]{"$app_paused_time"});
                cursor.addRow(new Object[]{appPausedTime});
                break;
            case 4:
                SQLiteDatabase database = databaseHelper.getWritableDatabase();
                return database.query("events", projection, selection, selectionArgs, null, null, sortOrder);
            default:
                break;
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}

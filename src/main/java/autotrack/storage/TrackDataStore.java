/*
 * Wraps the content resolver around the events table exposed under TrackUris, and uploads stored
 * events. uploadEvents reads the 20 oldest rows, joins their data column into a JSON array and
 * POSTs it with signed headers. Only on HTTP 200 does it delete that batch, using getEventIdAt and
 * deleteEventsUpTo, and it starts another batch at once while more than 20 rows remain. Failed or
 * rejected uploads leave the rows stored for a later call.
 */
package autotrack.storage;

import app.compose.support.Logger;
import app.model.Pair2;
import app.net.ApiException;
import app.net.ErrorParser;
import app.net.HttpRequest;
import app.sign.RequestSigner;
import app.track.ViewUtils;
import app.util.CommonUtils;



import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.soldatix.autotrack.android.sdk.DataAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;

public final class TrackDataStore {
    /**
     * Both fields point to the one shared TrackUris.current instance.
     */
    public final TrackUris uris;
    /** uris, under the name the event tracker reads them by. */
    public final TrackUris TABLE_URIS;
    public final ContentResolver resolver;
    public final File dbFile;

    public Context context;
    public TrackDataStore(Context context) {
        this.context = context;
        resolver = context.getContentResolver();

        String packageName = context.getPackageName();
        // The first store creates the shared URI set; later stores reuse it without rebuilding.
        if (TrackUris.current == null) {
            TrackUris.current = new TrackUris(packageName);
        }
        uris = TrackUris.current;
        TABLE_URIS = uris;

        // Same database name that TrackDbHelper opens.
        dbFile = context.getDatabasePath("analyticsdatadb");
    }

    /**
     * Removes every row whose _id is at most the given id, then returns how many rows remain, so
     * the caller can decide whether to continue.
     */
    public int deleteEventsUpTo(String id) {
        resolver.delete(uris.eventsUri, "_id <= ?", new String[] { id });
        return countEvents();
    }

    public int countEvents() {
        // A count(*) projection yields exactly one row, which is why the code reads the first row
        // without checking.
        Cursor cursor = resolver.query(uris.eventsUri, new String[]{"count(*) AS count"}, null, null, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    public String getEventIdAt(int index) {
        // Sorted oldest first and limited to index rows; the loop keeps the _id of the last row
        // returned. With 7 stored rows and index 20, it returns the 7th-oldest id. With no rows,
        // it returns null.
        Cursor cursor = resolver.query(uris.eventsUri, null, null, null, "created_at ASC LIMIT " + index);
        String eventId = null;
        while (cursor.moveToNext()) {
            if (cursor.isLast()) {
                eventId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
            }
        }
        cursor.close();
        return eventId;
    }

    public void uploadEvents() {
        Cursor cursor = resolver.query(uris.eventsUri, null, null, null, "created_at ASC LIMIT 20");
        // Each data cell already holds JSON text, so wrapping the cells in brackets and joining
        // them with commas makes a JSON array.
        StringBuilder array = new StringBuilder("[");
        while (cursor.moveToNext()) {
            String eventData = cursor.getString(cursor.getColumnIndexOrThrow("data"));
            array.append(eventData);
            if (!cursor.isLast()) {
                array.append(",");
            }
        }
        array.append("]");
        cursor.close();

        final String data = array.toString();
        // With no stored events the method returns before any credential check or network call.
        if (data.equals("[]")) {
            return;
        }

        // Calibrated milliseconds divided by 1000 give the seconds value passed to the signer.
        final long serverTimeSeconds = ViewUtils.getCalibratedTime(context) / 1000;
        //上传并删除上传数据
        Runnable onUploaded = new Runnable() {
            @Override
            public void run() {
                TrackDataStore store = TrackDataStore.this;
                // Index 20 matches the LIMIT 20 batch sent, so the deletion covers exactly the
                // rows just uploaded.
                String eventId = store.getEventIdAt(20);
                int count = store.deleteEventsUpTo(eventId);

                Logger.e("DataAPI-删除上传数据后", "count = " + count);
                // Only a remainder above 20 triggers another upload right away; a smaller
                // remainder waits for the next call.
                if (count > 20) {
                    store.uploadEvents();
                }
            }
        };


        // Without an instance or with an empty app id or secret, nothing is sent and the events
        // stay stored.
        if(DataAPI.getInstance() == null ||
        DataAPI.getInstance().getAppId().equals("") ||
        DataAPI.getInstance().getSecret().equals("") ) {
            return;
        }
        String APP_ID = DataAPI.getInstance().getAppId();
        String SECRET = DataAPI.getInstance().getSecret();
        String apiPath = "/easydata/xyio-tracklog/app-back-track-log";
        String baseUrl = "https://gateway.example/easydata/xyio-tracklog/app-back-track-log";
        String remoteUrl = baseUrl;
        {
            HashMap<String, String> appParams = new HashMap<>();

            // 替换 /easydata/xyio-tracklog/app-back-trackxxxx 为 /xyio-tracklog/app-back-trackxxxx
            String bapiUrl = null;
            if (!CommonUtils.isBlank(apiPath)) {
                String[] pathSegments = apiPath.split("/");
                if (pathSegments.length >= 1) {
                    if (pathSegments.length == 1) {
                        bapiUrl = "";
                    } else {
                        // Example: splitting the fixed path gives ["", "easydata",
                        // "xyio-tracklog", "app-back-track-log"]. firstSegment is "easydata"
                        // (length 8), so substring(9) gives "/xyio-tracklog/app-back-track-log".
                        String firstSegment = pathSegments[1];
                        String remainingPath = apiPath.substring(1 + firstSegment.length()); // +1 for the '/'
                        if (!CommonUtils.isBlank(remainingPath)) {
                            bapiUrl = remainingPath;
                        }
                    }
                }
            }

            // bapiUrl is set only when apiPath has a non-blank remainder, which the fixed path
            // above has.
            appParams.put("bapi_url", bapiUrl);

            // The signer returns a pair; the casts below show the timestamp as a Long first and
            // the signature as a String second.
            Pair2 body = RequestSigner.sign(APP_ID, SECRET, serverTimeSeconds, appParams);
            // 设置Headers
            HashMap headers = new HashMap();
            headers.put("Bapi-App-Id", APP_ID);
            headers.put("Bapi-Timestamp", ((Long) body.first).toString());
            headers.put("Bapi-Sign", (String) body.second);
            headers.put("Content-Type", "text/plain");
            Logger.e("DataAPI-上传数据", "path = " + baseUrl + " " + "上传:" + data);

            HttpRequest request = new HttpRequest(remoteUrl);

            for (String key : (Set<String>) headers.keySet()) {
                request.httpUrlConnection.setRequestProperty(key, (String) headers.get(key));
            }

            request.httpUrlConnection.setRequestProperty("Accept", "*/*");
            // Enabling output makes the connection send the body written below.
            request.httpUrlConnection.setDoOutput(true);

            try {
                OutputStream os = request.httpUrlConnection.getOutputStream();
                // getBytes uses the platform default charset, which on Android is UTF-8.
                os.write(data.getBytes());
                os.close();
            } catch (IOException e) {
                // A failed write is only printed; the code still goes on to read a response code.
                e.printStackTrace();
            }


            try {
                // Sending POST request and handling response here
                HttpURLConnection conn = request.httpUrlConnection;
                int responseCode = conn.getResponseCode();
                System.out.println("responseCode = " + responseCode);


                // Only exactly 200 counts as success; any other code, including other 2xx codes,
                // goes to the error branch and keeps the batch.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream is = conn.getInputStream();
                    InputStreamReader isr = new InputStreamReader(is);
                    BufferedReader br = new BufferedReader(isr);
                    String inputLine;
                    // The response body is read to the end and discarded; only reaching this point
                    // matters.
                    while ((inputLine = br.readLine()) != null) {

                    }
                    br.close();
                    // Deletion happens only after a 200 response, so events are never removed
                    // unless the server accepted them.
                    onUploaded.run();

                } else {
                    InputStream is = conn.getErrorStream();
                    if (is != null) {
                        InputStreamReader isr = new InputStreamReader(is);
                        BufferedReader br = new BufferedReader(isr);
                        String inputLine;
                        StringBuilder response = new StringBuilder();
                        while ((inputLine = br.readLine()) != null) {
                            response.append(inputLine);
                        }
                        br.close();
                        // The error body is turned into an ApiException and passed to the shared
                        // error handler; the rows are kept for retry.
                        ApiException e = ErrorParser.parseError(response.toString());
                        ErrorParser.handleError(e);
                        e.printStackTrace();
                    }
                }
            } catch (IOException | JSONException e) {
                ErrorParser.handleError(e);
                e.printStackTrace();
            } finally {
                // Disconnects on every path through the try, whether it succeeds or fails.
                request.httpUrlConnection.disconnect();
            }
        }

    }
}

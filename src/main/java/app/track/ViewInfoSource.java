/*
 * Lets an object describe itself as a JSON object.
 */
package app.track;

import org.json.JSONException;
import org.json.JSONObject;

public interface ViewInfoSource {

    JSONObject toJson() throws JSONException;
}

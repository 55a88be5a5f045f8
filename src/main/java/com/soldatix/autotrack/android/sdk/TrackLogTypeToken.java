/*
 * Gson type token for TrackEvent, used when DebugActivity parses debug strings.
 */
package com.soldatix.autotrack.android.sdk;

import com.google.gson.reflect.TypeToken;

import app.model.TrackEvent;

class TrackLogTypeToken extends TypeToken<TrackEvent> {
    public TrackLogTypeToken() {}
}

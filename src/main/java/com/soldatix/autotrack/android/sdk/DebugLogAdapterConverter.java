package com.soldatix.autotrack.android.sdk;

import com.google.gson.reflect.TypeToken;

import app.util9.Placeholder;

// Carries the generic Placeholder type handed to the JSON parser.
public class DebugLogAdapterConverter extends TypeToken<Placeholder> {
    public DebugLogAdapterConverter(DebugActivity.TrackLogAdapter adapter) {
    }
}

package com.soldatix.autotrack.android.sdk;

import ui.placeholder.Placeholder;

// Carries the generic Placeholder type handed to the JSON parser.
public class DebugLogAdapterConverter extends e9.a_2<Placeholder> {
    public DebugLogAdapterConverter(DebugActivity.DebugLogAdapter adapter) {
    }
}

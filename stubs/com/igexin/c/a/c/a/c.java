// Stand-in for the Getui push SDK's internal logger (com.igexin.c.a.c.a.c), which no registry serves:
// app.util.StatusReporter hands it a line to log.
package com.igexin.c.a.c.a;

import android.util.Log;

public class c {
    public void a(String message) {
        Log.d("getui", message);
    }
}

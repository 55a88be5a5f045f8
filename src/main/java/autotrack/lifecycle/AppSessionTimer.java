/*
 * Adds no behavior to TickTimer; it only gives the shared session countdown its own type.
 */
package autotrack.lifecycle;

import app.util7.TickTimer;

public final class AppSessionTimer extends TickTimer {
    public AppSessionTimer(long millisInFuture) {
        super(millisInFuture);
    }
}

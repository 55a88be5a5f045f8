package androidx.lifecycle;

import app.player.PlayerUtils;

/** The player's time label (mm:ss) under the name the audio pieces call it by. */
public final class Oooo0_2 {
    public static String OooO0oO(long millis) {
        return PlayerUtils.formatTime(millis);
    }
}

package app.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** AudioProgressController's shared player, under the name the progress and prepared listeners read it by. */
public final class PlayerControl extends AudioProgressController {
    /** refreshPlayback, under the name the prepared listener hands the duration on by. */
    public static final void deliverDuration(Function1<? super Integer, Unit> onDuration) {
        refreshPlayback(onDuration);
    }

    /** releasePlayback, under the name the player's error listener calls. */
    public static final void stopPlayback() {
        releasePlayback();
    }
}

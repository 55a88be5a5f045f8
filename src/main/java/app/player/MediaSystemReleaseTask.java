/*
 * Runnable that, when run, calls the static JZMediaSystem.OooOO0 on the stored instance when kind
 * is 0, and OooO00o for every other kind.
 */
package app.player;

import cn.jzvd.JZMediaSystem;

public final class MediaSystemReleaseTask implements Runnable {

    public final int kind;
    public final JZMediaSystem mediaSystem;

    public MediaSystemReleaseTask(JZMediaSystem mediaSystem, int kind) {
        this.kind = kind;
        this.mediaSystem = mediaSystem;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            JZMediaSystem.OooOO0(mediaSystem);
        } else {
            JZMediaSystem.OooO00o(mediaSystem);
        }
    }
}

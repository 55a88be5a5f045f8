/*
 * Runnable that, when run, hands the stored JZMediaSystem to a static JZMediaSystem method chosen
 * by kind: OooO0o when kind is 0, and OooO for any other value.
 */
package app.player;

import cn.jzvd.JZMediaSystem;

public final class MediaSystemPrepareTask implements Runnable {
    public final int kind;
    public final JZMediaSystem mediaSystem;

    public MediaSystemPrepareTask(JZMediaSystem mediaSystem, int kind) {
        this.kind = kind;
        this.mediaSystem = mediaSystem;
    }


    @Override
    public final void run() {
        if (kind == 0) {
            JZMediaSystem.OooO0o(mediaSystem);

        } else {
            JZMediaSystem.OooO(mediaSystem);
        }
    }
}

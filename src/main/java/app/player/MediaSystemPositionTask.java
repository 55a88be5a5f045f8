/*
 * Runnable wrapper that, when run, passes the stored JZMediaSystem and its two int values to one
 * of two static JZMediaSystem methods: OooOO0O when kind is 0, and OooO0oO for any other kind. All
 * fields are final and set once in the constructor.
 */
package app.player;

import cn.jzvd.JZMediaSystem;

public final class MediaSystemPositionTask implements Runnable {

    public final int kind;
    public final JZMediaSystem mediaSystem;
    public final int firstValue;
    public final int secondValue;


    public MediaSystemPositionTask(JZMediaSystem mediaSystem, int firstValue, int secondValue, int kind) {
        this.kind = kind;
        this.mediaSystem = mediaSystem;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            JZMediaSystem.OooOO0O(mediaSystem, firstValue, secondValue);
        } else {
            JZMediaSystem.OooO0oO(mediaSystem, firstValue, secondValue);
        }
    }
}

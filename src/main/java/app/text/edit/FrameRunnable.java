/*
 * Frame callback that ignores the frame time and runs the wrapped command when the frame arrives.
 */
package app.text.edit;

import android.view.Choreographer;

public final class FrameRunnable implements Choreographer.FrameCallback {
    public final Runnable $command;

    public FrameRunnable(Runnable runnable) {
        this.$command = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.$command.run();
    }
}

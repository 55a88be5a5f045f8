/*
 * Adapts a Choreographer to Executor: each execute call schedules the runnable as a frame
 * callback, so it runs at the next frame on the Choreographer's thread rather than immediately.
 */
package app.text.edit;

import android.view.Choreographer;

import java.util.concurrent.Executor;

import runtime.NullChecks;

public final class ChoreographerExecutor implements Executor {
    public final Choreographer $this_asExecutor;

    public ChoreographerExecutor(Choreographer choreographer) {
        this.$this_asExecutor = choreographer;
    }

    @Override
    public final void execute(Runnable runnable) {
        NullChecks.checkParameter(this.$this_asExecutor, "$this_asExecutor");
        this.$this_asExecutor.postFrameCallback(new FrameRunnable(runnable));
    }
}

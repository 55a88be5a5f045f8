package app.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The cancel button of the storage permission dialog: does nothing. */
public final class CancelClickListener implements Function0<Unit> {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}

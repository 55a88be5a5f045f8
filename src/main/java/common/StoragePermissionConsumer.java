/*
 * An RxJava Consumer of a Boolean permission result that invokes the stored Kotlin callback when
 * the result is true.
 */
package common;

import com.callalio.paper.activity.CameraZujuanActivity;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The photo composition camera's storage prompt answered: granted, onGranted runs; refused, nothing does. */
public final class StoragePermissionConsumer implements Consumer<Boolean> {
    public final Function0<Unit> onGranted;
    public final CameraZujuanActivity activity;

    public StoragePermissionConsumer(Function0<Unit> onGranted, CameraZujuanActivity activity) {
        this.onGranted = onGranted;
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) {
        // Auto-unboxing means a null result would throw NullPointerException here, so the emitter
        // must supply true or false.
        if (granted) {
            onGranted.invoke();
        }
    }
}

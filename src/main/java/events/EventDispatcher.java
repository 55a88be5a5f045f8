package events;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus under the name the download and basket handlers call it by. */
public final class EventDispatcher {
    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}

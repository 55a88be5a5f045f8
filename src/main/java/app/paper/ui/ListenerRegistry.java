package app.paper.ui;

import bus.EventDispatcher;
import events.EventSubscriber;

public final class ListenerRegistry {
    /**
     * Each call registers a new EventSubscriber instance on the given dispatcher.
     */
    public static void registerDefaultListener(EventDispatcher eventBus) {
        eventBus.register(new EventSubscriber());
    }
}

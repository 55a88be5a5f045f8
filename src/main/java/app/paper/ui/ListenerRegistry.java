package app.paper.ui;

import org.greenrobot.eventbus.EventBus;

import app.login.model.EmptyMarkerQ;

public final class ListenerRegistry {
    /**
     * Posts a new basket-changed marker (EmptyMarkerQ) on the given bus.
     */
    public static void registerDefaultListener(EventBus eventBus) {
        eventBus.post(new EmptyMarkerQ());
    }

    /** The same post, under the name the basket's editors call once a basket changed. */
    public static void notifyBasketChanged(EventBus eventBus) {
        registerDefaultListener(eventBus);
    }

    /** The same post, under the name the question detail sheet calls. */
    public static void notifyQuesBasketChanged(EventBus eventBus) {
        registerDefaultListener(eventBus);
    }
}

package app.paper.ui

import org.greenrobot.eventbus.EventBus

// ListenerRegistry.registerDefaultListener (a basket-changed marker on the bus) under the names the
// basket steps call it by.
fun EventBus.registerDefaultListener() = ListenerRegistry.registerDefaultListener(this)

fun addListener(bus: EventBus) = ListenerRegistry.registerDefaultListener(bus)

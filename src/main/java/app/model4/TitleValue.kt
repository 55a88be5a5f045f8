package app.model4

/** EventBus event: a deep-link URI for a MainActivity already running to route. */
class TitleValue(@JvmField val title: String)

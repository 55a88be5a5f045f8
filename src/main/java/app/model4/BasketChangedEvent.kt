package app.model4

/** The basket's ids changed (app.bean.BasketSetHolder is posted as one): the main screen reloads its badge. */
interface BasketChangedEvent

package app.login.model

/** EventBus event: the personal paper folders changed; subscribers reload the paper list. Carries no state. */
class EmptyMarkerN

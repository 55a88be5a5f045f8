package app.login.model

/** EventBus event: papers were selected (true) or the selection was cleared (false) in the personal bank. */
class EmptyMarkerP(val isSelected: Boolean)

package app.login.model

/** EventBus event carrying one int. */
class IntValueThree(val intValue: Int)

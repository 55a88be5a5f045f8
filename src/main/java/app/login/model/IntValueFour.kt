package app.login.model

/** EventBus event carrying one int. */
class IntValueFour(val intValue: Int)

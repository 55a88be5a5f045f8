package app.login.model

/** EventBus event: the special (题库专辑) with this id was removed; CalraRioActivity drops it from its list. */
class IntValueOne(val index: Int)

package event

/** RxBus event: the question basket changed while a paper picker is open. */
class PaperEvent

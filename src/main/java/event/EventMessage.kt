package event

/** EventBus message carrying one text, e.g. "app_check_result:…". */
class EventMessage(val message: String)

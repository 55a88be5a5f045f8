package app.model.sheet

/** Stateless event: the user-info screens close. */
class ExitEvent

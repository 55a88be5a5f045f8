package app.login.model

/** Stateless event asking a list screen to reload. */
class RefreshEvent

package model

/** Stateless event: a home tab page went out of sight. */
class HomeChildHiddenEvent

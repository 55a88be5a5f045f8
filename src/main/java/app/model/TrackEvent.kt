package app.model

/** One track event that DataAPI keeps for its debug screen, as read back from its JSON. */
class TrackEvent

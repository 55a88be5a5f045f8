package model

/** Sent when the home screen has opened its stage-specific tab for a FeatureTabEvent. */
class FeatureTabSelectEvent(val value: Int)

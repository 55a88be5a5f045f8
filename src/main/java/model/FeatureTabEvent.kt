package model

/** Asks the home screen to open its stage-specific tab (the last one); value is passed on. */
class FeatureTabEvent(val value: Int)

package state

/** One snap move of a floating window: its off-screen point, its current position and whether x (true) or y moves. */
class SnapState(val offScreen: Int, val current: Int, val isHorizontal: Boolean)

package app.snapshot

import androidx.compose.runtime.snapshots.SnapshotStateList

/** A list that Compose observes (the scope picker's checked chapters). */
typealias StateList<T> = SnapshotStateList<T>

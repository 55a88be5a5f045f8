package app.state

/** SnapshotStateList under the name its callers import it by. */
typealias StateList<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>

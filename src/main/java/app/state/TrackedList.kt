package app.state

/** SnapshotStateList under the name the difficulty update imports it by. */
typealias TrackedList<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>

package app.state

/** SnapshotStateList under the name the first commit's files import it by. */
typealias StateList<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>

package statelist

/** SnapshotStateList under the name its callers import it by. */
typealias ObservableStateList<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>

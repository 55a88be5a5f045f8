package OoooO0O

/** SnapshotStateList under the name the first commit's files import it by. */
typealias o00O00O_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>

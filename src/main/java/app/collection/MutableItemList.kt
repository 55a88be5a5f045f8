package app.collection

/** A list whose changes Compose observes (its snapshot state list). */
typealias MutableItemList<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>

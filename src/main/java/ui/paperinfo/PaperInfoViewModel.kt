/*
 * Holds the page rows as Compose-observable snapshot state and the hard types as a plain list.
 */
package ui.paperinfo

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

class PaperInfoViewModel : ViewModel() {
    val pages = SnapshotStateList<PaperInfoPageBean>()
    val hardTypes = ArrayList<HardTypeBean>()
}

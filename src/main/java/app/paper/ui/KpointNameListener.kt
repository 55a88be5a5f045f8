/*
 * Handles a first-level TwoLevelFilterPopup pick for KpointSelectQuesActivity: the popup position
 * itself, not an item id, is stored as text in filterParams under queryName + "_id". The row is
 * then renamed, deselected and redrawn at its constructor position, and the list is reloaded.
 */
package app.paper.ui

import app.popup.TwoLevelFilterPopup
import com.callalio.paper.activity.KpointSelectQuesActivity
import com.callalio.paper.bean.FilterBean

class KpointNameListener(
    val activity: KpointSelectQuesActivity,
    val bean: FilterBean,
    val position: Int,
) : TwoLevelFilterPopup.OnFirstLevelSelectListener {
    override fun onItemSelected(position: Int, value: String) {
        activity.filterParams[bean.queryName + "_id"] = position.toString()
        bean.name = value
        bean.isSelected = false
        activity.filterAdapter.notifyItemChanged(this.position)
        KpointSelectQuesActivity.resetAndLoad(activity)
    }
}

/*
 * Smooth scroller that ends with the target item aligned to the list's top edge.
 */
package com.callalio.paper.activity

import androidx.recyclerview.widget.LinearSmoothScroller

class PageZujuanSmoothScroller(activity: PageZujuanPickerActivity) : LinearSmoothScroller(activity) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}

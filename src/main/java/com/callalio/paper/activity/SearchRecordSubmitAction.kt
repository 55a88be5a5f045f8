/*
 * Forwards each submitted search string unchanged to the activity's search popup.
 */
package com.callalio.paper.activity

import kotlin.jvm.internal.Lambda

class SearchRecordSubmitAction(val activity: SearchRecordActivity) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        activity.showSearchPopup(it)
    }
}

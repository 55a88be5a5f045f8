/*
 * Shows UserActivityReceiveDialog for the bean through MainActivity's fragment manager when
 * activityConfigDOS has exactly two entries, and does nothing in any other case.
 */
package com.callalio.main.activity

import com.callalio.common.bean.UserActivityBean
import com.callalio.main.dialog.UserActivityReceiveDialog
import kotlin.jvm.internal.Lambda

internal class UserActivityDialogShow(
    private val bean: UserActivityBean,
    private val activity: MainActivity,
) : Lambda<Unit>(0), Function0<Unit> {
	override fun invoke() {
		if (bean.activityConfigDOS.isNotEmpty() && bean.activityConfigDOS.size == 2) {
			UserActivityReceiveDialog.newInstance(bean).show(activity.supportFragmentManager, "UserActivityReceiveDialog")
		}
	}
}

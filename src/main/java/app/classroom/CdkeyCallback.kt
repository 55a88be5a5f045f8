/*
 * One observer type serves both of CdkeyActivity's result streams; the kind fixed at construction
 * decides how onChanged reads the nested bean.
 */
package app.classroom

import android.widget.EditText
import androidx.lifecycle.Observer
import app.playback.showToast
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserPermissionResponse
import com.callalio.me.R
import com.callalio.me.activity.CdkeyActivity

/** Kind 0 shows the reloaded permission badge; kind 1 reports a redemption and reloads the permission. */
class CdkeyCallback(val activity: CdkeyActivity, val kind: Int) : Observer<RetrofitBaseBean<out RetrofitBaseBean<out Any?>>> {
    override fun onChanged(result: RetrofitBaseBean<out RetrofitBaseBean<out Any?>>) {
        // The outer bean wraps a second bean, whose data holds the permission for kind 0.
        val body = result.data
        if (kind == 0) {
            (body?.data as UserPermissionResponse?)?.let { activity.showMemberLevel(it.id) }
            return
        }
        if (result.isSuccess) {
            activity.showToast("兑换成功")
            // Clearing the code field after a successful redemption keeps it from being submitted
            // again.
            activity.findViewById<EditText>(R.id.et_cdkey).setText("")
            activity.viewModel.loadPermission(activity.subjectId)
        } else {
            // The outer message is preferred, then the inner bean's, then a fixed text.
            activity.showToast(result.msg ?: body?.msg ?: "兑换失败")
        }
    }
}

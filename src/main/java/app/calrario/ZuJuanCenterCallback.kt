/*
 * An API callback that, on success, opens ZuJuanCenterActivity through ARouter with the SF id and
 * the paper id, the latter sent as a string.
 */
package app.calrario

import app.network2.BaseApiCallback
import com.alibaba.android.arouter.launcher.ARouter

class ZuJuanCenterCallback(private val sfId: String, private val paperId: Int) : BaseApiCallback() {

    override fun onSuccess(data: Any?) {
        ARouter.getInstance().build("/main/ZuJuanCenterActivity")
            .withString("SF_ID", sfId)
            .withString("PAPER_ID", paperId.toString())
            .navigation()
    }

    /**
     * Messages passed here are not shown.
     */
    override fun showToast(message: String) {
    }
}

/*
 * Three shared click listeners chosen by type: 0 opens the member screen, 1 the deposit screen, 2
 * toggles collect on the hosting activity, and any other type only records the click.
 */
package app.member

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.paper.activity.EliteCatalogueActivity
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper

/** Shared stateless listeners; every one records the click. REBUILD is the album catalogue's collect button. */
class RouteClickListener(private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        DataAutoTrackHelper.trackViewOnClick(view)
        when (type) {
            0 -> ARouter.getInstance().build("/common/MemberActivity").navigation()
            1 -> ARouter.getInstance().build("/me/DepositActivity").navigation()
            // Needs the view's context to be an EliteCatalogueActivity, or the cast throws.
            2 -> (view.context as EliteCatalogueActivity).toggleCollect()
        }
    }

    companion object {
        @JvmField val MEMBER = RouteClickListener(0)
        @JvmField val DEPOSIT = RouteClickListener(1)
        @JvmField val REBUILD = RouteClickListener(2)
    }
}

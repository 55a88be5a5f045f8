/*
 * Applies a user info reply to ZujuanCenterFragment. It stores the ipRecommend setting under
 * IP_RECOMMEND and shows or hides the ll_grade_select panel according to isMenuVisible. Error
 * messages are ignored.
 */
package app.fragment.handlers

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.network2.BaseApiCallback
import app.util8.PrefsHelper
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserInfoResponse
import com.callalio.main.R
import com.callalio.main.fragment.ZujuanCenterFragment

class UserInfoCallback(private val fragment: ZujuanCenterFragment) : BaseApiCallback() {
    override fun showToast(msg: String?) {
        // No error handling required
    }

    override fun onSuccess(data: Any) {
        // The unchecked cast assumes a RetrofitBaseBean; nothing changes when the fragment is
        // detached or data is null.
        val baseBean = data as RetrofitBaseBean<UserInfoResponse>
        if (fragment.isAdded) {
            val userInfoResponse = baseBean.data
            if (userInfoResponse != null) {
                // The preference is written before the view lookup, so it is stored even if
                // requireView throws.
                PrefsHelper.putBoolean2("IP_RECOMMEND", userInfoResponse.setting.ipRecommend)
                if(userInfoResponse.isMenuVisible){
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.ll_grade_select).visibility =
                        View.VISIBLE
                }else{
                    // GONE rather than INVISIBLE, so the hidden panel also gives up its layout
                    // space.
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.ll_grade_select).visibility =
                        View.GONE
                }
            }
        }
    }
}

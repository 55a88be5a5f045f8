/*
 * Shows the server's tips string in the ENJOY fragment's rules text; a failed request leaves that
 * text unchanged.
 */
package callback

import android.widget.TextView
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.me.R
import com.callalio.me.fragment.ExclusiveMemberFragment

/** The ENJOY page's tips, shown in its rules text. */
class EnjoyTipsCallback(private val fragment: ExclusiveMemberFragment) : ApiCallback<RetrofitBaseBean<String>> {
    override fun onSuccess(result: RetrofitBaseBean<String>) {
        // When the fragment has no view yet, or no longer has one, the safe calls skip this
        // update.
        fragment.view?.findViewById<TextView>(R.id.tvRules)?.text = result.data
    }

    override fun onError(message: String?) {}
}

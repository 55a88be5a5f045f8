/*
 * Puts the server's tips string into the PLUS fragment's rules text; a failure leaves the text
 * unchanged.
 */
package callback

import android.widget.TextView
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.me.R
import com.callalio.me.fragment.PLUSMemberFragment

/** The PLUS page's tips, shown in its rules text. */
class MemberTipsCallback(private val fragment: PLUSMemberFragment) : ApiCallback<RetrofitBaseBean<String>> {
    override fun onSuccess(result: RetrofitBaseBean<String>) {
        // When the fragment has no view at that moment, nothing is set.
        fragment.view?.findViewById<TextView>(R.id.tvRules)?.text = result.data
    }

    override fun onError(message: String?) {}
}

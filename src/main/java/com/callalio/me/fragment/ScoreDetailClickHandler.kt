/*
 * Click callback for a score detail entry. It opens ScoreAddressActivity with the entry's source
 * id as a string, and does nothing when the fragment has no context, such as when it is detached.
 */
package com.callalio.me.fragment

import android.content.Context
import com.callalio.common.bean.ScoreDetailBean
import com.callalio.me.activity.ScoreAddressActivity

class ScoreDetailClickHandler constructor(scoreDetailFragment: ScoreDetailFragment) : (ScoreDetailBean) -> Unit {
    private val scoreDetailFragment: ScoreDetailFragment = scoreDetailFragment

    override fun invoke(bean: ScoreDetailBean) {
        val context: Context? = this.scoreDetailFragment.context
        if (context != null) {
            ScoreAddressActivity.start(context, bean.sourceId.toString())
        }
    }
}

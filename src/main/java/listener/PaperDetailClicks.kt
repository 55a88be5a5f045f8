package listener

import android.view.View
import app.playback.showToast
import com.callalio.paper.R
import com.callalio.paper.fragment.PaperDetailFragment

/** 0: download (a 10001 resource's bar), 1: the error view's retry, loading the paper again. */
class PaperClickListener(private val fragment: PaperDetailFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 0) return fragment.onDownloadClick()
        fragment.skeletonScreen?.show()
        fragment.initListener()
    }
}

/** 0: download, 1: back, 2: download while not authorised. */
class PaperBottomClickListener(private val fragment: PaperDetailFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.onDownloadClick()
            1 -> app.listeners.PaperDetailBottomListener(fragment, 0).onClick(v)
            else -> fragment.showToast(fragment.getString(R.string.p5_need_member))
        }
    }
}

/** 0: the paper analysis page (after login), 1: the same while not authorised: PaperDetailActionListener. */
typealias PaperQuesClickListener = app.listeners.PaperDetailActionListener

/** 0: puts every question of the paper that is not yet there into the basket, 1: not authorised: PaperDetailBasketListener. */
typealias PaperToolClickListener = app.listeners.PaperDetailBasketListener

package elite

import android.view.View
import app.paper.ui.EliteDetailLoginListener
import app.paper.ui.EliteDetailToggleListener
import com.callalio.paper.activity.EliteDetailActivity

/** The album detail's "whole album" button: 0 opens its download check (or the login). */
typealias DetailClickListener = EliteDetailToggleListener

/** An album the user may not open yet: 0 says it is for members, 1 opens the membership page (or the login). */
typealias OrderClickListener = EliteDetailLoginListener

/** 0: loads the album again after a network error, 1: the album's download check. */
class PaperActionClickListener(private val activity: EliteDetailActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 0) activity.initListener() else activity.openDownloadCheck()
    }
}

/** The elite detail's reply handler under the name the album imports. */
typealias EliteDetailObserver = app.paper.ui.EliteDetailCallback

package jf

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.main.fragment.MeFragment

/*
 * Click handlers of the profile tab (MeFragment); kind picks the row. Entries that need an account
 * open the login screen while logged out and leave their code in pendingTarget, which MeFragment
 * follows once the login arrives.
 */

private fun navigate(path: String) {
    ARouter.getInstance().build(path).navigation()
}

private fun MeFragment.openOrLogin(code: Int, open: () -> Unit) {
    if (loggedIn) {
        open()
    } else {
        pendingTarget = code
        goToLogin()
    }
}

/** 0 settings icon, 1 personal information, 2 settings row. */
class MeSettingsClickListener(private val fragment: MeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> fragment.openOrLogin(0) { navigate("/me/MyUserInfoActivity") }
            else -> navigate("/me/SettingsActivity")
        }
    }
}

/** 0 wrong-question book, 1 avatar, 2 messages. */
class MeAvatarClickListener(private val fragment: MeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.openOrLogin(0) { navigate("/paper/WrongQuestionActivity") }
            1 -> fragment.openOrLogin(0) { navigate("/me/MyUserInfoActivity") }
            else -> fragment.openOrLogin(0) { navigate("/main/MessageCenterActivity") }
        }
    }
}

/** 0 login button, 1 nickname, 2 my classes. */
class MeLoginClickListener(private val fragment: MeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> fragment.openOrLogin(17) { navigate("/me/MyClassActivity") }
            else -> if (!fragment.loggedIn) fragment.goToLogin()
        }
    }
}

/** 0 practice history, 1 help and tutorials, 2 downloads. */
class MeItemClickListener(private val fragment: MeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.openOrLogin(9) { navigate("/paper/MyHistoryActivity") }
            1 -> fragment.openOrLogin(18) { navigate("/me/MyHelpAndFeedbackActivity") }
            else -> fragment.openOrLogin(2) { navigate("/me/MyDownloadActivity") }
        }
    }
}

/** 0 archived papers, 1 purchased cards. */
class MeCouponClickListener(private val fragment: MeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.openOrLogin(1) { navigate("/me/MyArchiveActivity") }
            else -> fragment.openOrLogin(4) { navigate("/me/CardActivity") }
        }
    }
}

/** 0 collected questions, 1 orders. */
class MeOrderClickListener(private val fragment: MeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.openOrLogin(8) { fragment.openCollect(0) }
            else -> fragment.openOrLogin(7) { navigate("/me/MyOrderActivity") }
        }
    }
}

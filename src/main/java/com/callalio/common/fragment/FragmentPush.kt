package com.callalio.common.fragment

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.callalio.common.dialog.SubjectDialog
import ui.click.DispatchClickListener

/** Names of the pages that the member screens push over their container. */
object CommConfig {
    object ARouterConstants {
        const val ROUTERURL_ME_SUBJECT_LIST = "/me/SubjectList"
    }
}

/** The exclusive member page's subject list (the only page it names): a pick becomes the page's subject. */
fun ExclusiveMemberFragment.subjectListFragment(path: String): Fragment {
    subjectDialog?.dismiss()
    return SubjectDialog().also {
        it.clickListener = DispatchClickListener(this, 9)
        it.viewHeight = (parentFragment as MemberFragment?)?.eventId ?: 0
        subjectDialog = it
    }
}

/** A new page of type T for the container, with its arguments. */
inline fun <reified T : Fragment> Int.generateFragment(bundle: Bundle): T =
    T::class.java.newInstance().apply { arguments = bundle }

/** Pushes a page over the container: a dialog page shows as its dialog, another goes onto the back stack. */
fun FragmentManager.fragmentTransactionPush(containerId: Int, fragment: Fragment) {
    if (fragment is DialogFragment) {
        fragment.show(this, fragment.javaClass.simpleName)
    } else {
        beginTransaction().add(containerId, fragment).addToBackStack(null).commitAllowingStateLoss()
    }
}

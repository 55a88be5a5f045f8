/*
 * Shows a full-height panel docked to the right edge of the screen. In initView the window is
 * styled and sized, and a SubjectObserver wrapping this dialog is subscribed to SubjectEvent on
 * EventBus. A SubjectPresenter is built on first access from subjectList and a
 * SubjectPresenterView of this dialog. Set subjectList before that first access.
 */
package com.callalio.me.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import bus.EventBus
import com.callalio.common.bean.SubjectsResponse
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.me.R
import event.SubjectEvent
import presenter.SubjectPresenter
import subject.SubjectObserver

class SubjectDialog : CommonDialogFragment() {
    companion object {
        private const val DEFAULT_ID = 0
        /**
         * Exposes the private presenter; the first call creates it.
         */
        fun getPresenter(dialog: SubjectDialog) = dialog.presenter

        /** The dialog for picking the ENJOY goods' subject. */
        fun newInstance(forEnjoy: Boolean) = SubjectDialog()
    }

    private var stageId = DEFAULT_ID
    private var subjectId = DEFAULT_ID

    private var title: String = ""
    private var subtitle: String = ""

    /**
     * Built lazily, so it receives whatever subjectList holds at first access.
     */
    private val presenter by lazy {
        SubjectPresenter(subjectList, SubjectPresenterView(this))
    }
    var clickListener: View.OnClickListener? = null
    /** Hears the name of the subject picked (SubjectObserver). */
    var selectSubject: ((String) -> Unit)? = null
    var subjectList: List<SubjectsResponse> = ArrayList()

    override fun getLayoutId(): Int = R.layout.fragment_subject

    private  val viewCache = mutableMapOf<Int, View>()

    /**
     * If the root view is absent or has no such ID, return null leaves without storing anything,
     * so a later call tries again. Found views stay cached and the cache is never cleared.
     */
    fun findViewCached(viewId: Int): View? = viewCache.getOrPut(viewId) { view?.findViewById<View>(viewId) ?: return null }


    override fun initView(view: View) {
        dialog?.window?.setBackgroundDrawableResource(R.color.dialog_back)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // A tap outside the panel closes it.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.run {
            // Removes the decor padding so content reaches the window edges.
            window?.decorView?.setPadding(0, 0, 0, 0)
        }

        // the dialog width comes from a dimension resource
        val screenWidth = resources.getDimension(R.dimen.subjectDialogScreenWidth).toInt()
        // The dialog fills the height, and right gravity docks it to the right edge.
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.setLayout(screenWidth,height)

        val window: Window? = dialog?.window
        val wl: WindowManager.LayoutParams? = window?.attributes
        window?.attributes = wl
        window?.setGravity(Gravity.RIGHT)

        EventBus.instance.of(SubjectEvent::class.java).get().observe(SubjectObserver(this))

        // Posting defers the read until after layout, when the TextView has a measured height.
        view.findViewById<TextView>(R.id.tv_two).post {
            Log.e("Height",view.findViewById<TextView>(R.id.tv_two).height.toString())
        }
    }

}

/*
 * Shows subjects in a dialog pinned to the bottom of the screen. initView styles the window and
 * starts an asynchronous getSubjects request, whose result goes to SubjectListCallback together
 * with this dialog. It also posts a UiActionRunnable on the spinner text and wires the footer
 * button. Views looked up by id are memoized in viewCache.
 */
package com.callalio.common.dialog

import support.UiActionRunnable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import api.ApiClient
import app.api.MainApi
import app.click.ViewClickHandler
import app.ui.adapter.SubjectAdapter
import app.ui.click.SubjectListCallback
import com.callalio.common.R
import com.callalio.common.bean.SubjectsResponse

class SubjectDialog : CommonDialogFragment() {

    @JvmField
    var clickListener: View.OnClickListener? = null

    /** Sets clickListener, as the exclusive member page's subject pick calls it. */
    fun setClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    var viewWidth = 0

    @JvmField
    var viewHeight = 0

    private val viewCache = mutableMapOf<Int, View>()

    var subjects: List<SubjectsResponse> = mutableListOf()

    @JvmField
    var title = ""
    @JvmField
    var subtitle = ""

    /**
     * Lazy, so the adapter captures the list `subjects` holds only when adapter is first read;
     * reassigning subjects after that leaves the adapter on the earlier list.
     */
    private val adapterLazy = lazy { SubjectAdapter(subjects, SubjectSelectHandler(this)) }

    val adapter by adapterLazy

    override fun getLayoutId(): Int {
        return R.layout.dialog_subject
    }

    /** findViewCached under the name the subject list's callback calls. */
    fun findCachedViewById(id: Int): View? = findViewCached(id)

    /**
     * Returns a cached view when there is one. Otherwise it searches the fragment's root view and
     * caches each hit. It returns null, caching nothing, when there is no root view or no match.
     */
    fun findViewCached(id: Int): View? {
        val view = viewCache[id]
        if (view != null) return view
        val view2 = this.view?.findViewById<View?>(id) ?: return null
        viewCache[id] = view2
        return view2
    }

    override fun initView(view: View) {
        // With no dialog window the method returns here, so the subjects request and the click
        // wiring below do not run.
        val dialogWindow = dialog?.window ?: return
        dialogWindow.setBackgroundDrawableResource(R.color.transparent)

        dialog?.setCanceledOnTouchOutside(true)

        val window = dialog?.window

        val wl = window?.attributes
        var v1 = 0
        var v2 = 0
        var v3 = 0
        window?.decorView?.setPadding(v1, v2, v3, v1)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels  // 屏幕高度（像素）
        // Full width and three quarters of the screen height: a 2000-pixel-tall display gives a
        // 1500-pixel dialog, with toInt truncating any fraction.
        dialogWindow.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, (height * 0.75).toInt()
        )
        dialog?.window?.setAttributes(wl)

        dialog?.window?.setGravity(Gravity.BOTTOM)

        ApiClient.instance.create(MainApi::class.java).getSubjects().enqueue(SubjectListCallback(this))

        view.findViewById<TextView>(R.id.tv_spinner_tow_line).post(UiActionRunnable(view, this, 2))
        view.findViewById<ImageButton>(R.id.img_footer).setOnClickListener(ViewClickHandler(this, 6))
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}

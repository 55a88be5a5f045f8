/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a three-column grid of
 * filter items and cancel and confirm buttons. The list travels from newInstance through the
 * arguments Bundle into filterList in onCreate, and initView hands it to the adapter. Item and
 * button clicks go to dispatcher objects built from this dialog and an integer code. onStart
 * reshapes the window each time the dialog becomes visible.
 */
package com.callalio.paper.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.FilterItemAdapter
import app.ui.click2.ClickActionListener
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.paper.bean.FilterBean
import app.ui.listener.DispatchClickListener
import app.filter.FilterClickDispatcher
import java.io.Serializable

/**
 * Des：筛选中的“更多”弹出的Dialog
 */
class MoreFilterDialog : CommonDialogFragment() {

    /**
     * Set in onAttach, so initView can only use it after the fragment is attached.
     */
    lateinit var mContext: Context

    var listener: FilterActionListener? = null
    /**
     * Delegates to listener, so reading or writing either name uses the same stored value.
     */
    var filterListener by this::listener

    private var filterList: ArrayList<FilterBean> = ArrayList()

    val adapter: FilterItemAdapter = FilterItemAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun getLayoutId(): Int {
        return com.callalio.paper.R.layout.dialog_more_filter
    }

    override fun initView(view: View) {
        val mRv = view.findViewById<RecyclerView>(com.callalio.paper.R.id.rv_more_filter)
        mRv.layoutManager = GridLayoutManager(mContext, 3)
        adapter.setOnItemClickListener(FilterClickDispatcher(this, 6))
        mRv.adapter = adapter
        // The list filled in onCreate is passed to the adapter as it stands; an empty list shows
        // an empty grid.
        adapter.setList(filterList)
        view.findViewById<Button>(com.callalio.paper.R.id.btn_filter_dialog_cancel).setOnClickListener(ClickActionListener(this, 28))
        view.findViewById<ImageButton>(com.callalio.paper.R.id.ibtn_filter_dialog_confirm).setOnClickListener(DispatchClickListener(this, 17))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The value must be the list stored under this key by newInstance; if the key is
            // missing, casting null to a non-null type throws.
            val stringArrayList = requireArguments().get("MORE_FILTER_LIST") as MutableList<FilterBean>
            filterList.addAll(stringArrayList)
        }
    }

    /**
     * The commit is allowed after state is saved, so the dialog can be lost on restore instead of
     * throwing; the commit id is returned.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        //获取屏幕大小用于dialog宽度
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // Width becomes the full screen width in pixels, and the height is copied from the
        // window's current attributes.
        dialog!!.window!!.setLayout(dm.widthPixels, dialog!!.window!!.attributes.height)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent) // 背景透明
        dialog!!.window!!.setWindowAnimations(com.callalio.paper.R.style.BottomDialog_Animation)
        val attributes = dialog!!.window!!.attributes
        attributes.gravity = Gravity.BOTTOM
        // The attributes are assigned back so the bottom gravity takes effect.
        dialog!!.window!!.attributes = attributes
    }

    companion object {
        fun newInstance(filterList: List<FilterBean>): MoreFilterDialog {
            val args = Bundle()
            val fragment = MoreFilterDialog()
            // The list passed in must really be Serializable, for example an ArrayList; otherwise
            // this cast throws.
            args.putSerializable("MORE_FILTER_LIST", filterList as Serializable)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Two callbacks, one for confirm and one for cancel, for whoever holds listener.
     */
    interface FilterActionListener {
        fun onSure()
        fun onCancel()
    }
}

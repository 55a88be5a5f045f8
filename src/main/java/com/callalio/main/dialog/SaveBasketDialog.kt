/*
 * A bottom-anchored dialog for saving a paper under a name and into an entry chosen from a paged
 * list, with the choice handed out through SaveListener. onCreateView inflates the content, picks
 * a background from the stored EYES_MODE flag, binds the list to the adapter, prefills the name,
 * and passes each tap, text change, radio change, refresh and load-more to helper objects built
 * with this dialog. Those helpers read and change the public fields (selectedId, paperList,
 * pageNumber, refreshLayout, hintView), so these fields are state shared between the dialog and
 * them. onAttach must run before attachedContext is read.
 */
package com.callalio.main.dialog

import adapter.DispatchClickListener
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.CallbackDispatcher2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callalio.common.bean.kt.IndividualPaperBean
import com.callalio.main.R
import app.compat.CallbackDispatcher
import app.ui.click2.ButtonEnableWatcher
import app.ui.click2.OnClickDispatcher
import app.ui.click2.SaveBasketCheckedListener
import app.ui.click2.ViewClickDispatcher2
import app.ui.adapter.IndividualPaperAdapter
import app.util8.PrefsHelper

// 保存试卷对话框
class SaveBasketDialog: DialogFragment() {
    /**
     * Set in onAttach; being lateinit, reading it before attach throws.
     */
    lateinit var attachedContext: Context
    /** attachedContext, under the name the save button's tap (CardSubjectOption) reads. */
    val hostContext: Context? get() = attachedContext
    var listener: SaveListener? = null
    @JvmField var refreshLayout: SmartRefreshLayout? = null
    @JvmField var hintView: TextView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Read once on first access; an absent argument bundle or key gives an empty name.
     */
    private val paperName by lazy { arguments?.getString("PAPER_NAME")?:"" }
    @JvmField var selectedId: Int? = null
    /**
     * The adapter is built from whatever list this field holds when adapter is first accessed in
     * onCreateView.
     */
    @JvmField var paperList = arrayListOf<IndividualPaperBean>()
    /**
     * Paging counter for the list, starting at 1.
     */
    @JvmField var pageNumber = 1
    /** pageNumber and hintView under the names the basket page reads them by. */
    val tabIndex get() = pageNumber
    val emptyView get() = hintView
    @JvmField val viewCache = LinkedHashMap<Int, View>()
    /**
     * Lazy, so it is first created when onCreateView assigns it to the RecyclerView.
     */
    val adapter by lazy { IndividualPaperAdapter(paperList,BasketNumberSetter(this)) }

    companion object {
        const val DEFAULT_VALUE = 0
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.view_dialog_save_basket_content, container)
        // Defaults to false, so without a stored flag the white background is used.
        val eyesMode = PrefsHelper.getBoolean2("EYES_MODE", false)
        val llContent = view.findViewById(R.id.ll_content) as FrameLayout
        if(eyesMode) llContent.setBackgroundColor(resources.getColor(R.color.bg_color_night))
        else llContent.setBackgroundColor(resources.getColor(R.color.white))

        val rgForm = view.findViewById<RadioGroup>(R.id.rg_form)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        val btnSave = view.findViewById<Button>(R.id.btnSave)//保存
        val btnCancel = view.findViewById<Button>(R.id.btnCancel)//取消
        val ivClear = view.findViewById<ImageButton>(R.id.ivClear)//清除图标按钮
        val etName = view.findViewById<EditText>(R.id.etName)//输入框
        hintView = view.findViewById(R.id.tvHint)//提示


        recyclerView = view.findViewById(R.id.recycler_view)//试卷列表
        // The list scrolls vertically.
        recyclerView?.let {
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            it.layoutManager = linearLayoutManager
        }
        recyclerView?.adapter = adapter
        rgForm.setOnCheckedChangeListener(SaveBasketCheckedListener(this))
        // The watcher is attached before setText below, so prefilling the name also runs through
        // it and sets btnSave's state.
        etName.addTextChangedListener(ButtonEnableWatcher(btnSave))
        etName.setText(paperName)
        // Puts the cursor after the prefilled name; a name of length 0 puts it at 0.
        etName.setSelection(paperName.length)
        // The tap handler gets the EditText so it can read the name as typed at tap time.
        btnSave.setOnClickListener(DispatchClickListener(this, etName, 13))
        btnCancel.setOnClickListener(ViewClickDispatcher2(this, 1))
        ivClear.setOnClickListener(OnClickDispatcher(this, 1))
        refreshLayout?.setOnLoadMoreListener(CallbackDispatcher2(this, 6))
        refreshLayout?.setOnRefreshListener(CallbackDispatcher(this, 4))
        return view
    }

    override fun onStart() {
        super.onStart()

        // Width is first set to 90% of the screen, e.g. 972 px on a 1080 px screen.
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        dialog!!.window!!.setLayout(
            (displayMetrics.widthPixels * 0.9).toInt(),
            dialog!!.window!!.attributes.height
        )
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.window!!.setWindowAnimations(R.style.dialog_anim)
        // The width written here replaces the 90% set above, so on a 1080 px screen the final
        // width is 1080 px, anchored at the bottom.
        val params = dialog!!.window!!.attributes as WindowManager.LayoutParams
        params.gravity = Gravity.BOTTOM
        params.width = resources.displayMetrics.widthPixels
        dialog!!.window!!.attributes = params
    }

    /**
     * commitAllowingStateLoss lets show run after the host saved its state without throwing, at
     * the cost that the dialog may not come back on restore.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * onCancel has an empty default body, so an implementer must supply onSave, onRefresh and
     * loadMore but may omit onCancel.
     */
    interface SaveListener {
        fun onSave(name: String, cid: Int?)

        fun onCancel() {}

        /** Pull-to-refresh of the folder list. */
        fun onRefresh()

        /** Next page of the folder list. */
        fun loadMore()
    }
}
